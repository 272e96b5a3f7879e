/*
 * Handler that ignores each message's content and makes ActivityPayPurse refresh its payment info
 * whenever any message arrives.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.os.Handler;
import android.os.Message;

class PayPurseHandler extends Handler {
    final ActivityPayPurse purse;

    PayPurseHandler(ActivityPayPurse activityPayPurse) {
        purse = activityPayPurse;
    }

    @Override
    public void handleMessage(Message message) {
        purse.refreshPayInfo();
    }
}
