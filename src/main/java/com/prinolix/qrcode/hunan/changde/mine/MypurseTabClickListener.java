/*
 * Opens the wallet screen, ActivityMypurse, from the profile tab through the parent activity's
 * transAty.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.activity.ActivityMypurse;

class MypurseTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    MypurseTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        owner.parentActivity.transAty(ActivityMypurse.class);
    }
}
