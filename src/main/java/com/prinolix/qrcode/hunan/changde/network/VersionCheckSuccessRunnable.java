/*
 * Parses the version check reply with JsonUtil.parseRespList and hands the string list to
 * onCheckVersionSucces, and the runnable itself checks no response code.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class VersionCheckSuccessRunnable implements Runnable {
    final VersionCheckObserver observer;
    final String versionInfo;
    VersionCheckSuccessRunnable(VersionCheckObserver observer, String versionInfo){
        this.observer = observer;
        this.versionInfo = versionInfo;
    }

    @Override
    public void run() {
        ArrayList<String> strInfoList = JsonUtil.parseRespList(versionInfo);
        observer.owner.owner.listener.onCheckVersionSucces(strInfoList);
    }
}
