/*
 * Shows the wallet balance plus the refund and top-up buttons, whose listeners take this screen as
 * their owner. Every onStart queries the card status with the login phone and an empty second
 * argument. A "01" reply's item 2 becomes the AccountBean kept in account, and any other code goes
 * to checkAllUpadate.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.widget.TextView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.AccountBean;
import com.prinolix.qrcode.hunan.changde.network.QrcodeStatusQuery;
import com.prinolix.qrcode.hunan.changde.parent.NormalTitleActivity;

import java.util.ArrayList;

/**
 * The wallet: the balance from the user's card info, a refund button and a top-up button.
 */
public class ActivityMypurse extends NormalTitleActivity implements QrcodeStatusQuery.QrcodeStatusListener {
    /**
     * Starts as an empty bean, so account is never null before the first reply; each "01" reply
     * replaces it whole.
     */
    AccountBean account = new AccountBean();
    private TextView balanceView;

    @Override
    protected void setActivityLayout() {
        super.setActivityLayout();
        setContentView(R.layout.activity_mypurse);
        setTitle("我的钱包");
    }

    @Override
    protected void onCreatebindView() {
        super.onCreatebindView();
        balanceView = findViewById(R.id.tv_balance);
    }

    @Override
    protected void onCreateInitView() {
        super.onCreateInitView();
        findViewById(R.id.bt_refund).setOnClickListener(new MypurseRefundClickListener(this));
        findViewById(R.id.bt_topup).setOnClickListener(new MypurseToPayPurseClickListener(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads on every return, so a refund or top-up made meanwhile shows.
        new QrcodeStatusQuery(this, this).queryQrcodeStatus(sharePreferenceLogin.getLoginPhone(), "");
    }

    @Override
    public void onStatusLoaded(ArrayList<String> strInfoList) {
        // A null list means no usable reply and is shown as the generic exception.
        if (strInfoList == null) {
            showExceptionAlertDialog();
        } else if (strInfoList.get(0).equals("01")) {
            account = JsonUtil.fromJson(strInfoList.get(2), AccountBean.class);
            // The balance is kept in hundredths of a yuan. For example, 1234 shows as 12.34 and 5
            // shows as 0.05.
            balanceView.setText(String.format("%.2f", account.getBalance() / 100.0));
        } else {
            checkAllUpadate(strInfoList.get(0), strInfoList);
        }
    }

    @Override
    public void onStatusFailed(String error) {
        showExceptionAlertDialog(error);
    }
}
