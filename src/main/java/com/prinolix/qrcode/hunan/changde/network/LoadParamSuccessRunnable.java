/*
 * Turns the parameter-config JSON into a respCode/respMsg/data list on the UI thread and hands it
 * to the success callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class LoadParamSuccessRunnable implements Runnable {
    final LoadParamObserver parent;
    final String json;


    LoadParamSuccessRunnable(LoadParamObserver parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        // The list is null when parsing fails, and it is still passed to the success callback.
        ArrayList<String> desrespList = JsonUtil.parseRespList(json);
        parent.owner.owner.callback.onLoadqrcodeparamSucces(desrespList);
    }
}
