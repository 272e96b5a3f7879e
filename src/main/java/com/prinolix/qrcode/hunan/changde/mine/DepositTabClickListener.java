/*
 * Opens ActivityCloudRechargeCard from the deposit row through the parent activity's transAty.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.activity.ActivityCloudRechargeCard;

class DepositTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    DepositTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        owner.parentActivity.transAty(ActivityCloudRechargeCard.class);
    }
}
