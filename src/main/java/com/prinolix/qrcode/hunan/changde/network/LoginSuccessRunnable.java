/*
 * Parses the login JSON into respCode, respMsg and data on the UI thread. It passes that list,
 * which is null when parsing fails, to onLoginSuccess.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class LoginSuccessRunnable implements Runnable {

    final String json;

    final LoginObserver parent;

    LoginSuccessRunnable(LoginObserver parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        ArrayList<String> desrespList = JsonUtil.parseRespList(json);
        parent.owner.owner.callback.onLoginSuccess(desrespList);
    }
}
