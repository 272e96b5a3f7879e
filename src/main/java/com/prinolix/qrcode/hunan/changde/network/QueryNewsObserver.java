/*
 * Observes the news list request from QueryNewsTask and receives a typed QueryNewsListAckBody. It
 * logs the space id, page choice and content list, then posts the body through
 * QueryNewsResultRunnable or the error through QueryNewsErrorRunnable to the NewsListRequester
 * activity's UI thread.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QueryNewsObserver implements Observer<QueryNewsListAckBody> {

    final QueryNewsTask owner;

    QueryNewsObserver(QueryNewsTask owner) {
        this.owner = owner;
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onNext(QueryNewsListAckBody queryNewsListAckBody) {
        Log.e("YC", "新闻列表获取=" + queryNewsListAckBody.getSpaceId() + queryNewsListAckBody.getPageChoose() + queryNewsListAckBody.getContentList());
        owner.owner.activity.runOnUiThread(new QueryNewsResultRunnable(this, queryNewsListAckBody));
    }

    @Override public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new QueryNewsErrorRunnable(this, e));
    }

    @Override public void onComplete() {

    }
}
