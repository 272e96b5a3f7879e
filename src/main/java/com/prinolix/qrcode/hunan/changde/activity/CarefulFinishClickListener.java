/*
 * Click listener that calls finish on the ActivityCareful it was built with, closing that screen
 * on any tap.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

class CarefulFinishClickListener implements View.OnClickListener {
    final ActivityCareful careful;

    CarefulFinishClickListener(ActivityCareful activityCareful) {
        careful = activityCareful;
    }

    @Override
    public void onClick(View view) {
        careful.finish();
    }
}
