/*
 * Worker-thread body of NewsListAltRequester's news query. It calls queryNewsList on the
 * QrcodeRequest instance for a fixed base address and subscribes a QueryNewsListObserver, which
 * reaches the requester's callback through this task.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;

class QueryNewsListTask implements Runnable {

    final QueryNewsListRequestBody body;

    final Head head;

    final NewsListAltRequester owner;

    QueryNewsListTask(NewsListAltRequester owner, Head head, QueryNewsListRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://transit-api.example/app/")
                .queryNewsList(head, body).subscribe(new QueryNewsListObserver(this));
    }
}
