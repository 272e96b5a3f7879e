/*
 * Sends the SMS code request. run builds the request client for its own base address, which
 * differs from the card-careful one, calls querySms with the head and body, and subscribes a
 * VerifyCodeObserver that holds this task.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;

class VerifyCodeTask implements Runnable {
    final VerifyCodeRequest owner;
    final Head head;
    final QuerySmsRequestBody body;

    VerifyCodeTask(VerifyCodeRequest owner, Head head, QuerySmsRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://transit-api.example/app/")
                .querySms(head, body).subscribe(new VerifyCodeObserver(this));
    }
}
