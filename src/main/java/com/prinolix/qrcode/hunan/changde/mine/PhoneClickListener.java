/*
 * Opens the login screen on every tap; unlike AvatarClickListener, it checks no login status
 * itself.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.activity.ActivityLogin;

class PhoneClickListener implements View.OnClickListener {
    final MyselfFragment owner;

    PhoneClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        owner.parentActivity.transAty(ActivityLogin.class);
    }
}
