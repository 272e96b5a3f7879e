/*
 * Opens the login screen from the avatar, checking the stored login status first.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.activity.ActivityLogin;

class AvatarClickListener implements View.OnClickListener {
    /**
     * The fragment whose parent activity holds the login status and starts the screen.
     */
    final MyselfFragment owner;

    AvatarClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        // The avatar, like the phone text, leads to the login only while logged out.
        if (!owner.parentActivity.sharePreferenceLogin.getLoginStatus()) {
            owner.parentActivity.transAty(ActivityLogin.class);
        }
    }
}
