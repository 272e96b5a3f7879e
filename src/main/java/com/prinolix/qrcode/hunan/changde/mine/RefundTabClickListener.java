package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

class RefundTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    RefundTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        // opens RefundRecordActivity: joined when [wallet] lands
    }
}
