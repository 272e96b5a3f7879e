package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

class DepositTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    DepositTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        // opens ActivityCloudRechargeCard: joined when [recharge] lands
    }
}
