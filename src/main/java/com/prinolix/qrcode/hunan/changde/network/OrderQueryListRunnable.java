/*
 * On the UI thread, turns the raw order query response into a list with JsonUtil.parseRespList and
 * hands it to onOrdersLoaded on the helper's listener.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class OrderQueryListRunnable implements Runnable {


    final OrderQueryObserver observer;
    final String data;

    OrderQueryListRunnable(OrderQueryObserver observer, String data) {
        this.observer = observer;
        this.data = data;
    }

    @Override
    public void run() {
        ArrayList<String> sresp= JsonUtil.parseRespList(data);
        observer.task.helper.listener.onOrdersLoaded(sresp);
    }
}
