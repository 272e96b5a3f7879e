/*
 * Hosts the profile tab in fl_content and, on every creation, loads the city parameters through
 * LoadQrParamRequester. A "01" reply's item 2 is stored as the JSON that SharePreferenceParam
 * hands to later screens, such as the top-up screen's pay ways. Any other reply, or a failure,
 * only shows the generic exception dialog and leaves the stored parameters as they were.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.bigtools.PreferenceUtil;
import com.prinolix.qrcode.hunan.changde.mine.MyselfFragment;
import com.prinolix.qrcode.hunan.changde.network.LoadQrParamRequester;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

/**
 * The main screen that ActivityFirst opens: it shows the profile tab and loads the city
 * parameters, which the other requests read from sharePreferenceParam.
 */
public class ActivityMain extends ParentActivity implements LoadQrParamRequester.LoadQrParamCallback {

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void onCreateInitView() {
        // commitAllowingStateLoss lets the replace go through even after the state is saved, at
        // the cost of possibly losing it on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_content, new MyselfFragment()).commitAllowingStateLoss();
        new LoadQrParamRequester(this, this).loadQrParam();
        // Consent is normally given in ActivityFirst; without it the popup asks here.
        if (!PreferenceUtil.getBoolean(this, "isHaveAgreedPrivacy", false)) {
            // Posting to the content view defers the popup until that view is attached.
            findViewById(R.id.fl_content).post(new PrivacyPopupRunnable(this));
        }
    }

    @Override
    public void onLoadqrcodeparamSucces(ArrayList<String> list) {
        if (list != null && list.get(0).equals("01")) {
            sharePreferenceParam.saveParamInfos(list.get(2));
        } else {
            showExceptionAlertDialog();
        }
    }

    @Override
    public void onLoadqrcodeparamFaild(String error) {
        showExceptionAlertDialog();
    }
}
