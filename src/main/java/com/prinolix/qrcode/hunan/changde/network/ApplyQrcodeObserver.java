/*
 * Receives the apply-card response on the thread that emits it and hands it to the UI thread: a
 * string goes to ApplyQrcodeSuccessRunnable, and a throwable goes to ApplyQrcodeErrorRunnable.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class ApplyQrcodeObserver implements Observer<String> {


    final ApplyQrcodeTask task;

    ApplyQrcodeObserver(ApplyQrcodeTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String t) {
        Log.e("YC","开电子二维码卡="+t);
        task.helper.activity.runOnUiThread(new ApplyQrcodeSuccessRunnable(this,t));
    }

    @Override
    public void onError(Throwable e) {
        task.helper.activity.runOnUiThread(new ApplyQrcodeErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {

    }
}
