/*
 * Logs each unified order response and posts it to the UI thread as a UnifiedOrderListRunnable, or
 * posts a UnifiedOrderErrorRunnable on failure. onSubscribe and onComplete do nothing, so the
 * request is not cancelled from here.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class UnifiedOrderObserver implements Observer<String> {


    final UnifiedOrderTask task;

    UnifiedOrderObserver(UnifiedOrderTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String t) {
        Log.e("YC","统一下单="+t);
        task.helper.activity.runOnUiThread(new UnifiedOrderListRunnable(this,t));
    }

    @Override
    public void onError(Throwable e) {
        task.helper.activity.runOnUiThread(new UnifiedOrderErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {

    }
}
