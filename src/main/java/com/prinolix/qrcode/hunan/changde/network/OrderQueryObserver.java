/*
 * Logs each order query response and posts it to the UI thread of the helper's activity as an
 * OrderQueryListRunnable, or posts an OrderQueryErrorRunnable on failure. The Disposable and the
 * completion signal are ignored.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class OrderQueryObserver implements Observer<String> {


    final OrderQueryTask task;

    OrderQueryObserver(OrderQueryTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String t) {
        Log.e("YC","用户网关订单查询="+t);
        task.helper.activity.runOnUiThread(new OrderQueryListRunnable(this,t));
    }

    @Override
    public void onError(Throwable e) {
        task.helper.activity.runOnUiThread(new OrderQueryErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {

    }
}
