/*
 * On the UI thread, turns the raw card query response into a list with JsonUtil.parseRespList and
 * hands it to onCardCarefulSuccess on the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class CardCarefulListRunnable implements Runnable {


    final CardCarefulObserver observer;
    final String data;

    CardCarefulListRunnable(CardCarefulObserver observer, String data) {
        this.observer = observer;
        this.data = data;
    }

    @Override
    public void run() {
        ArrayList<String> sresp= JsonUtil.parseRespList(data);
        observer.task.helper.callback.onCardCarefulSuccess(sresp);
    }
}
