/*
 * Click listener that closes ActivityRefund with finish at each tap and returns to the previous
 * screen on the back stack.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

class RefundFinishClickListener implements View.OnClickListener {
    final ActivityRefund refund;

    RefundFinishClickListener(ActivityRefund activityRefund) {
        refund = activityRefund;
    }

    @Override
    public void onClick(View view) {
        refund.finish();
    }
}
