/*
 * Observes the paged news query, which yields a typed QueryNewsListAckBody2 rather than JSON. It
 * posts the body straight to onPageLoaded, or the error through PageErrorRunnable, on the
 * activity's UI thread.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody2;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class QueryNewsByPageObserver implements Observer<QueryNewsListAckBody2> {

    final QueryNewsByPageTask owner;

    QueryNewsByPageObserver(QueryNewsByPageTask owner) {
        this.owner = owner;
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onNext(QueryNewsListAckBody2 queryNewsListAckBody) {
        // A lambda suffices because the body needs no parsing.
        owner.owner.activity.runOnUiThread(() -> owner.owner.callback.onPageLoaded(queryNewsListAckBody));
    }

    @Override public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new PageErrorRunnable(this, e));
    }

    @Override public void onComplete() {

    }
}
