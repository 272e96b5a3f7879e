/*
 * Turns the card-careful reply into a string list with JsonUtil.parseRespList and passes it to
 * onCardCarefulLoaded on the listener behind observer.owner.owner, without checking any response
 * code.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class AnnualAuditSuccessRunnable implements Runnable {
    final AnnualAuditObserver observer;
    final String annualAuditInfo;
    AnnualAuditSuccessRunnable(AnnualAuditObserver observer, String annualAuditInfo){
        this.observer = observer;
        this.annualAuditInfo = annualAuditInfo;
    }

    @Override
    public void run() {
        ArrayList<String> strInfoList = JsonUtil.parseRespList(annualAuditInfo);
        observer.owner.owner.listener.onCardCarefulLoaded(strInfoList);
    }
}
