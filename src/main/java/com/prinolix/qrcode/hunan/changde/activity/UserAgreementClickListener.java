/*
 * Handler for the user-agreement link in the consent popup text, wired up by PrivacyPopupRunnable.
 * It starts ActivityNewsWeb from the main activity with a fixed title and page URL in the webtitle
 * and weburl extras.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class UserAgreementClickListener implements View.OnClickListener {
    final PrivacyPopupRunnable owner;

    UserAgreementClickListener(PrivacyPopupRunnable privacyPopupRunnable) {
        owner = privacyPopupRunnable;
    }

    @Override
    public void onClick(View view) {
        Activity activity = owner.activity;
        activity.startActivity(new Intent(activity, ActivityNewsWeb.class).putExtra("webtitle", "用户协议").putExtra("weburl", "http://manager.example:8080/AppServerManage/toRegisterPage.do?appId=APP_ID_PLACEHOLDER"));
    }
}
