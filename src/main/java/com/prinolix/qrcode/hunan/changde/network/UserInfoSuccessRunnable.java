/*
 * Parses the user-info reply into a string list with JsonUtil.parseRespList and hands it to
 * onStatusLoaded, without checking any response code here.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class UserInfoSuccessRunnable implements Runnable {
    final UserInfoObserver observer;
    final String userInfo;
    UserInfoSuccessRunnable(UserInfoObserver observer, String userInfo){
        this.observer = observer;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        ArrayList<String> strInfoList = JsonUtil.parseRespList(userInfo);
        observer.owner.owner.listener.onStatusLoaded(strInfoList);
    }
}
