/*
 * Click listener that makes ActivityRefund hide its progress display through dissmissProgress and
 * leaves the screen itself open.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

class RefundDismissProgressClickListener implements View.OnClickListener {
    final ActivityRefund refund;

    RefundDismissProgressClickListener(ActivityRefund activityRefund) {
        refund = activityRefund;
    }

    @Override
    public void onClick(View view) {
        refund.dissmissProgress();
    }
}
