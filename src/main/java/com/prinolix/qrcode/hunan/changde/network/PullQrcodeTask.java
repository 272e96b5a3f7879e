/*
 * Worker-thread body of the QR code pull. It calls pullQrcode on the QrcodeRequest instance for a
 * fixed base address with the requester's head and body, and subscribes a FillQrcodeObserver that
 * keeps this task for reaching the callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody;

class PullQrcodeTask implements Runnable {
    final PullQrcodeRequestBody body;

    final Head head;

    final PullQrcodeRequester owner;

    PullQrcodeTask(PullQrcodeRequester owner, Head head, PullQrcodeRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://transit-api.example/app/")
                .pullQrcode(head, body).subscribe(new FillQrcodeObserver(this));
    }
}
