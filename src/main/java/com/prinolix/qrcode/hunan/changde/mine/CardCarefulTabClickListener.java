/*
 * Opens the annual review screen from the profile tab through the parent activity's transAty.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.activity.ActivityCareful;

class CardCarefulTabClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    CardCarefulTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        owner.parentActivity.transAty(ActivityCareful.class);
    }
}
