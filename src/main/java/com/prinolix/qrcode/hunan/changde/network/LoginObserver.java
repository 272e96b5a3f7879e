/*
 * Observes the login request's raw JSON response and moves both success and failure to the
 * LoginHelper activity's UI thread. There, separate runnables parse and deliver them; subscription
 * and completion events are ignored.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class LoginObserver implements Observer<String> {

    final LoginTask owner;

    LoginObserver(LoginTask owner) {
        this.owner = owner;
    }

    @Override public void onSubscribe(Disposable d) {
    }

    @Override public void onNext(String s) {
        Log.e("YC", "登录");
        owner.owner.activity.runOnUiThread(new LoginSuccessRunnable(this, s));
    }

    @Override public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new LoginErrorRunnable(this, e));
    }

    @Override public void onComplete() {
    }
}
