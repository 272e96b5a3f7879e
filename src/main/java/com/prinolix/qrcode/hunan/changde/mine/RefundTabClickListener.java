/*
 * Opens RefundRecordActivity from the refund row through the parent activity's transAty.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.activity.RefundRecordActivity;

class RefundTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    RefundTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        owner.parentActivity.transAty(RefundRecordActivity.class);
    }
}
