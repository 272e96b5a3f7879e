/*
 * Logs each card query response and posts it to the UI thread as a CardCarefulListRunnable; a
 * failure is posted as a CardCarefulErrorRunnable. onComplete does nothing, so results arrive only
 * through these two paths.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class CardCarefulObserver implements Observer<String> {


    final CardCarefulTask task;

    CardCarefulObserver(CardCarefulTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String t) {
        Log.e("YC","年审="+t);
        task.helper.activity.runOnUiThread(new CardCarefulListRunnable(this,t));
    }

    @Override
    public void onError(Throwable e) {
        task.helper.activity.runOnUiThread(new CardCarefulErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {

    }
}
