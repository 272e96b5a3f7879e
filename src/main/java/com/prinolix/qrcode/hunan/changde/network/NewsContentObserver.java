/*
 * Receives the news content ack, which arrives already typed as QueryNewsContentAckBody rather
 * than as a raw string. It logs the content type and content, then posts the ack unchanged to the
 * UI thread in a NewsContentRunnable. Failures are posted as a NewsContentErrorRunnable;
 * onSubscribe and onComplete do nothing.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class NewsContentObserver implements Observer<QueryNewsContentAckBody> {


    final NewsContentTask task;

    NewsContentObserver(NewsContentTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(QueryNewsContentAckBody queryNewsContentAckBody) {
        Log.e("YC","新闻独条内容获取="+queryNewsContentAckBody.getContentType()+queryNewsContentAckBody.getContent());
        task.helper.activity.runOnUiThread(new NewsContentRunnable(this,queryNewsContentAckBody));
    }

    @Override
    public void onError(Throwable e) {
        task.helper.activity.runOnUiThread(new NewsContentErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {

    }
}
