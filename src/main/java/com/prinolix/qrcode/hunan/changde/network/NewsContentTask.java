/*
 * Runs on the thread started by NewsContentHelper. It sends the head and content-id body through
 * QrcodeRequest's queryNewsDetail call and subscribes a NewsContentObserver, which routes the ack
 * or error back to the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody;

class NewsContentTask implements Runnable {


     final NewsContentHelper helper;
     final Head head;
     final QueryNewsContentRequestBody body;

    NewsContentTask(NewsContentHelper helper, Head head, QueryNewsContentRequestBody body) {
        this.helper = helper;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode-api.example/AppServer/")
                .queryNewsDetail(head, body)
                .subscribe(new NewsContentObserver(this));
    }
}
