/*
 * Confirm button of the recharge dialog; it reaches the purse activity through the
 * RechargeClickListener that created it and starts the recharge.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

class RechargeConfirmClickListener implements View.OnClickListener {
    final RechargeClickListener listener;

    RechargeConfirmClickListener(RechargeClickListener rechargeClickListener) {
        listener = rechargeClickListener;
    }

    @Override
    public void onClick(View view) {
        listener.purse.recharge();
    }
}
