/*
 * Runs on the thread started by CardCarefulHelper. It sends the head and empty body through
 * QrcodeRequest's queryCardCareful call and subscribes a CardCarefulObserver, which sends the
 * outcome back through the helper's activity and callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryCardCarefulRequestBody;

class CardCarefulTask implements Runnable {


     final CardCarefulHelper helper;
     final Head head;
     final QueryCardCarefulRequestBody body;

    CardCarefulTask(CardCarefulHelper helper, Head head, QueryCardCarefulRequestBody body) {
        this.helper = helper;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode-api.example/AppServer/")
                .queryCardCareful(head, body)
                .subscribe(new CardCarefulObserver(this));
    }
}
