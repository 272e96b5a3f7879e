/*
 * Click listener on the purse screen that opens ActivityRefund and passes the current account
 * balance as a two-decimal string extra named balance.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.content.Intent;
import android.view.View;

import java.math.BigDecimal;

class MypurseRefundClickListener implements View.OnClickListener {
    final ActivityMypurse mypurse;

    MypurseRefundClickListener(ActivityMypurse activityMypurse) {
        mypurse = activityMypurse;
    }

    @Override
    public void onClick(View view) {
        // The balance is divided by 100 and printed with two decimals, so 1234 gives 12.34 and 5
        // gives 0.05.
        String balance = String.format("%.2f", Double.parseDouble((new BigDecimal(mypurse.account.getBalance()))
                .divide(new BigDecimal(100)).toString()));
        Intent intent = new Intent(mypurse, ActivityRefund.class);
        intent.putExtra("balance", balance);
        mypurse.startActivity(intent);
    }
}
