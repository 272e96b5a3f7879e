/*
 * Worker-thread body of the parameter-config request. It calls loadQrParam on the QrcodeRequest
 * instance obtained for a fixed base address and subscribes a LoadParamObserver, which keeps this
 * task so its callbacks can reach the requester.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoadQrParamConfigRequestBody;

class LoadQrParamTask implements Runnable {
    final LoadQrParamConfigRequestBody body;

    final Head head;

    final LoadQrParamRequester owner;

    LoadQrParamTask(LoadQrParamRequester owner, Head head, LoadQrParamConfigRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://transit-api.example/app/")
                .loadQrParam(head, body).subscribe(new LoadParamObserver(this));
    }
}
