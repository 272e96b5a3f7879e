/*
 * Parses the pull-QR-code JSON on the UI thread and passes the resulting list to the requester's
 * success callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.prinolix.qrcode.hunan.changde.data.JsonUtil;

import java.util.ArrayList;

class FillQrcodeResultRunnable implements Runnable {

    final FillQrcodeObserver parent;

    final String json;

    FillQrcodeResultRunnable(FillQrcodeObserver parent, String json) {
        this.parent = parent;
        this.json = json;
    }

    @Override
    public void run() {
        // A null list, from unparseable JSON, still goes to the success callback.
        ArrayList<String> desrespList = JsonUtil.parseRespList(json);
        parent.owner.owner.callback.onPullQrcodeSuccess(desrespList);
    }
}
