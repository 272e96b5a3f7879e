/*
 * Answers a tap on the settings row with the function-not-open dialog, shown by the fragment's
 * parent activity.
 */
package com.prinolix.qrcode.hunan.changde.mine;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.R;

/**
 * Settings has no screen in this app: the row says the function is not open.
 */
class SettingsTabClickListener implements View.OnClickListener {
    /**
     * The fragment whose parentActivity and strings the click uses.
     */
    final MyselfFragment owner;

    SettingsTabClickListener(MyselfFragment myselfFragment) {
        owner = myselfFragment;
    }

    @Override
    public void onClick(View view) {
        owner.parentActivity.showExceptionAlertDialog(owner.getString(R.string.app_function_notopen));
    }
}
