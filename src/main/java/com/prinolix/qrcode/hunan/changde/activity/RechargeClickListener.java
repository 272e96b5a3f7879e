/*
 * Recharge button handler for ActivityPayPurse. It returns early while a payment is running or
 * when no amount is chosen, and otherwise asks for confirmation before recharge is called.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.view.View;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.ToastUtils;

class RechargeClickListener implements View.OnClickListener {
    final ActivityPayPurse purse;

    RechargeClickListener(ActivityPayPurse activityPayPurse) {
        purse = activityPayPurse;
    }

    @Override
    public void onClick(View view) {
        // A tap while paying is true is ignored without any message, so repeated taps do not start
        // another recharge.
        if (purse.paying) {
            return;
        }
        if (purse.selectedAmount == null) {
            ToastUtils.showToast(purse, purse.getString(R.string.paypurse_noselect_money_toast));
            return;
        }
        // The amount is shown with two decimals, so 50 becomes 50.00, and recharge runs only from
        // the dialog's confirm button.
        purse.showTwoButtonTitleAlertDialog("充值提示", "本次钱包充值金额" + String.format("%.2f", purse.selectedAmount) + "元，是否确认充值？", new RechargeConfirmClickListener(this));
    }
}
