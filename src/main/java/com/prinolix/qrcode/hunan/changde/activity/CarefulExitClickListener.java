/*
 * Click listener that closes the ActivityCareful passed to its constructor by calling finish on it
 * at each tap.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

class CarefulExitClickListener implements View.OnClickListener {
    final ActivityCareful careful;

    CarefulExitClickListener(ActivityCareful activityCareful) {
        careful = activityCareful;
    }

    @Override
    public void onClick(View view) {
        careful.finish();
    }
}
