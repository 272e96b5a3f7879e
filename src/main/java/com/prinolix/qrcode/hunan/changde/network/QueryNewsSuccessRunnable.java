/*
 * On the UI thread, hands a typed news list body from QueryNewsListObserver to the
 * NewsListAltRequester's onNewsList callback without further parsing.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

class QueryNewsSuccessRunnable implements Runnable {

    final QueryNewsListAckBody body;

    final QueryNewsListObserver parent;

    QueryNewsSuccessRunnable(QueryNewsListObserver parent, QueryNewsListAckBody body) {
        this.parent = parent;
        this.body = body;
    }

    @Override
    public void run() {
        parent.owner.owner.callback.onNewsList(body);
    }
}
