/*
 * On the UI thread, passes the ack object straight to onNewsContentSuccess; unlike the string
 * responses elsewhere, no JsonUtil parsing happens here.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;

class NewsContentRunnable implements Runnable {


    final NewsContentObserver observer;
    final QueryNewsContentAckBody body;

    NewsContentRunnable(NewsContentObserver observer, QueryNewsContentAckBody body) {
        this.observer = observer;
        this.body = body;
    }

    @Override
    public void run() {
        observer.task.helper.callback.onNewsContentSuccess(body);
    }
}
