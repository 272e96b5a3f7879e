/*
 * Click listener that submits the refund by calling ActivityRefund.submitRefund; it does no
 * checking of its own.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

class RefundQueryClickListener implements View.OnClickListener {
    final ActivityRefund refund;

    RefundQueryClickListener(ActivityRefund activityRefund) {
        refund = activityRefund;
    }

    @Override
    public void onClick(View view) {
        refund.submitRefund();
    }
}
