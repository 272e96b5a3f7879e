/*
 * Receives the refund Ack and posts it unchanged to the UI thread as a RefundSuccessRunnable,
 * which decides success from the response code. An error signal is posted as a RefundErrorRunnable
 * instead.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.bean.ack.Ack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RefundObserver implements Observer<Ack> {


    final RefundTask task;

    RefundObserver(RefundTask task) {
        this.task = task;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Ack t) {
        task.helper.activity.runOnUiThread(new RefundSuccessRunnable(this,t));
    }

    @Override
    public void onError(Throwable e) {
        task.helper.activity.runOnUiThread(new RefundErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {

    }
}
