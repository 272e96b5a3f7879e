/*
 * Receives the pull-QR-code response as a raw JSON string. It is subscribed from a worker thread,
 * so it posts both the string and any error to the requester's activity UI thread, where result or
 * error runnables parse and deliver them; subscription and completion are ignored.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class FillQrcodeObserver implements Observer<String> {

    final PullQrcodeTask owner;

    FillQrcodeObserver(PullQrcodeTask owner) {
        this.owner = owner;
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onNext(String s) {
        Log.e("YC", "填充二维码");
        owner.owner.activity.runOnUiThread(new FillQrcodeResultRunnable(this, s));
    }

    @Override public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new FillQrcodeErrorRunnable(this, e));
    }

    @Override public void onComplete() {
    }
}
