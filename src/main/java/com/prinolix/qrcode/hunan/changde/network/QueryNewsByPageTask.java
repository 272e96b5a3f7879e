/*
 * Worker-thread body of the paged news query. It calls queryNewsListByPage on the QrcodeRequest
 * instance for a fixed base address and subscribes a QueryNewsByPageObserver, whose callbacks
 * reach NewsByPageRequester through this task's owner field.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;

class QueryNewsByPageTask implements Runnable {

    final QueryNewsListRequestBody body;

    final Head head;

    final NewsByPageRequester owner;

    QueryNewsByPageTask(NewsByPageRequester owner, Head head, QueryNewsListRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://transit-api.example/app/")
                .queryNewsListByPage(head, body).subscribe(new QueryNewsByPageObserver(this));
    }
}
