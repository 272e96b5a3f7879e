/*
 * Parses the SMS code reply with JsonUtil.parseRespList and passes the string list to
 * onSendSmsResult without checking any response code.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class VerifyCodeSuccessRunnable implements Runnable {
    final VerifyCodeObserver observer;
    final String verifyCode;
    VerifyCodeSuccessRunnable(VerifyCodeObserver observer, String verifyCode){
        this.observer = observer;
        this.verifyCode = verifyCode;
    }

    @Override
    public void run() {
        ArrayList<String> strInfoList = JsonUtil.parseRespList(verifyCode);
        observer.owner.owner.listener.onSendSmsResult(strInfoList);
    }
}
