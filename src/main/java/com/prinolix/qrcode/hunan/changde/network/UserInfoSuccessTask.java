package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class UserInfoSuccessTask implements Runnable {
    final UserInfoObserver observer;
    final String userInfo;
    UserInfoSuccessTask(UserInfoObserver observer, String userInfo){
        this.observer = observer;
        this.userInfo = userInfo;
    }

    @Override
    public void run() {
        ArrayList<String> strInfoList = JsonUtil.parseRespList(userInfo);
        observer.owner.owner.listener.onStatusLoaded(strInfoList);
    }
}
