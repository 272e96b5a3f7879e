/*
 * Handles the string result of the request run by VerifyCodeTask. Each emitted string is logged
 * under tag YC and passed to VerifyCodeSuccessRunnable, while an error goes to
 * VerifyCodeErrorRunnable. Both run on the UI thread of the activity reached through owner.owner.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VerifyCodeObserver implements Observer<String> {

    final VerifyCodeTask owner;
    VerifyCodeObserver(VerifyCodeTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String verifyCode) {
        Log.e("YC","获取验证码="+verifyCode);
        // Delivery goes through runOnUiThread so that the runnables run on the main thread
        // regardless of where onNext is called.
        owner.owner.activity.runOnUiThread(new VerifyCodeSuccessRunnable(this,verifyCode));
    }

    @Override
    public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new VerifyCodeErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {
    }
}
