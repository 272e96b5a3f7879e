/*
 * Passes the news-list ack body unchanged to onNewsList on the callback behind parent.owner.owner,
 * with no parsing and no response-code check, unlike the string-list runnables.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

class QueryNewsResultRunnable implements Runnable {

    final QueryNewsListAckBody body;

    final QueryNewsObserver parent;

    QueryNewsResultRunnable(QueryNewsObserver parent, QueryNewsListAckBody body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void run() {
        // Runs on the UI thread; body is the item QueryNewsObserver received in onNext.
        parent.owner.owner.callback.onNewsList(body);
    }
}
