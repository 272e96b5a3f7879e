/*
 * Observes the QR parameter config request and logs the raw JSON string. It then posts the string
 * or any error to the activity's UI thread, where dedicated runnables reach the requester's
 * callback; subscription and completion are ignored.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoadParamObserver implements Observer<String> {

    final LoadQrParamTask owner;

    LoadParamObserver(LoadQrParamTask owner) {
        this.owner = owner;
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onNext(String s) {
        Log.e("YC", "预加载=" + s);
        owner.owner.activity.runOnUiThread(new LoadParamSuccessRunnable(this, s));
    }

    @Override public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new LoadParamErrorRunnable(this, e));
    }

    @Override public void onComplete() {
    }
}
