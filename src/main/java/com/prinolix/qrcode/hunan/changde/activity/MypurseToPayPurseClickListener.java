/*
 * Click listener that sends the purse screen on to ActivityPayPurse through the activity's
 * transAty helper at each tap.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

class MypurseToPayPurseClickListener implements View.OnClickListener {
    final ActivityMypurse mypurse;

    MypurseToPayPurseClickListener(ActivityMypurse activityMypurse) {
        mypurse = activityMypurse;
    }

    @Override
    public void onClick(View view) {
        mypurse.transAty(ActivityPayPurse.class);
    }
}
