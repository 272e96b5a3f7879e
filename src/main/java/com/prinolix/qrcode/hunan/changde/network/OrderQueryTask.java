/*
 * Sends the prepared head and body through QrcodeRequest's queryOder call and subscribes an
 * OrderQueryObserver. The OrderQuery helper it holds must expose the activity used for posting to
 * the UI thread and the listener that receives the result.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;

class OrderQueryTask implements Runnable {


     final OrderQuery helper;
     final Head head;
     final OrderQueryRequestBody body;

    OrderQueryTask(OrderQuery helper, Head head, OrderQueryRequestBody body) {
        this.helper = helper;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode-api.example/AppServer/")
                .queryOder(head, body)
                .subscribe(new OrderQueryObserver(this));
    }
}
