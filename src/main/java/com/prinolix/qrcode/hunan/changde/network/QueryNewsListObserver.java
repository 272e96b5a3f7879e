/*
 * Observes the news list request from QueryNewsListTask and receives an already typed
 * QueryNewsListAckBody. It logs the space id, page choice and content list, then posts the body or
 * any error to the NewsListAltRequester activity's UI thread.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QueryNewsListObserver implements Observer<QueryNewsListAckBody> {

    final QueryNewsListTask owner;

    QueryNewsListObserver(QueryNewsListTask owner) {
        this.owner = owner;
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onNext(QueryNewsListAckBody queryNewsListAckBody) {
        Log.e("YC", "新闻列表获取=" + queryNewsListAckBody.getSpaceId() + queryNewsListAckBody.getPageChoose() + queryNewsListAckBody.getContentList());
        // The body needs no parsing, unlike in the JSON-string observers.
        owner.owner.activity.runOnUiThread(new QueryNewsSuccessRunnable(this, queryNewsListAckBody));
    }

    @Override public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new NewsListErrorRunnable(this, e));
    }

    @Override public void onComplete() {

    }
}
