/*
 * Runs on the thread started by ApplyQrcodeHelper. It sends the prepared head and body through
 * QrcodeRequest's applyQrCard call and subscribes an ApplyQrcodeObserver, which routes the outcome
 * back to the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;

class ApplyQrcodeTask implements Runnable {


     final ApplyQrcodeHelper helper;
     final Head head;
     final ApplyQrcodeRequestBody body;

    ApplyQrcodeTask(ApplyQrcodeHelper helper, Head head, ApplyQrcodeRequestBody body) {
        this.helper = helper;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode-api.example/AppServer/")
                .applyQrCard(head, body)
                .subscribe(new ApplyQrcodeObserver(this));
    }
}
