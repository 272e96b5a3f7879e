/*
 * Starts the request that fetches QR code parameter configuration. loadQrParam builds a header and
 * a body carrying a fresh random request number, then runs the network call on a new thread. The
 * result comes back through LoadQrParamCallback on the activity's UI thread.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;
import java.util.UUID;

public class LoadQrParamRequester {
    public Activity activity;

    public LoadQrParamCallback callback;

    public LoadQrParamRequester(Activity activity, LoadQrParamCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    public interface LoadQrParamCallback {
        void onLoadqrcodeparamSucces(ArrayList<String> list);

        void onLoadqrcodeparamFaild(String error);
    }


    public void loadQrParam() {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        // The cast requires activity to be a ParentActivity; otherwise it throws
        // ClassCastException.
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");

        LoadQrParamConfigRequestBody body = new LoadQrParamConfigRequestBody();
        body.setRequestNo(UUID.randomUUID().toString());
        // Runs off the UI thread, so callers get results only through the callback, never from
        // this method.
        new Thread(new LoadQrParamTask(this, head, body)).start();
    }
}
