/*
 * On the UI thread, turns the raw unified order response into a list with JsonUtil.parseRespList
 * and passes it to onUnifiedOrderSuccess on the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class UnifiedOrderListRunnable implements Runnable {


    final UnifiedOrderObserver observer;
    final String data;

    UnifiedOrderListRunnable(UnifiedOrderObserver observer, String data) {
        this.observer = observer;
        this.data = data;
    }

    @Override
    public void run() {
        ArrayList<String> sresp= JsonUtil.parseRespList(data);
        observer.task.helper.callback.onUnifiedOrderSuccess(sresp);
    }
}
