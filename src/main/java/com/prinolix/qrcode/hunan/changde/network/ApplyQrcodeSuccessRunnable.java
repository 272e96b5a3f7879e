/*
 * On the UI thread, turns the raw response string into a list with JsonUtil.parseRespList and
 * passes it to the helper's success callback; each onNext value gets its own runnable.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class ApplyQrcodeSuccessRunnable implements Runnable {


    final ApplyQrcodeObserver observer;
    final String data;

    ApplyQrcodeSuccessRunnable(ApplyQrcodeObserver observer, String data) {
        this.observer = observer;
        this.data = data;
    }

    @Override
    public void run() {
        ArrayList<String> sresp= JsonUtil.parseRespList(data);
        observer.task.helper.callback.onApplyQrcodeSuccess(sresp);
    }
}
