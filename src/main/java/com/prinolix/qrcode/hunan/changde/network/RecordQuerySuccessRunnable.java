/*
 * Parses the record query reply with JsonUtil.parseRespList and hands the resulting string list to
 * onConsumeDetailLoaded on the listener behind observer.owner.owner, checking no response code
 * itself.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class RecordQuerySuccessRunnable implements Runnable {
    final RecordQueryObserver observer;
    final String recordInfo;
    RecordQuerySuccessRunnable(RecordQueryObserver observer, String recordInfo){
        this.observer = observer;
        this.recordInfo = recordInfo;
    }

    @Override
    public void run() {
        ArrayList<String> strInfoList = JsonUtil.parseRespList(recordInfo);
        observer.owner.owner.listener.onConsumeDetailLoaded(strInfoList);
    }
}
