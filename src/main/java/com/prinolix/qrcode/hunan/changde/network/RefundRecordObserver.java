/*
 * Receives the Ack from the refund-record request run by RefundRecordTask. It posts the Ack to
 * RefundRecordSuccessRunnable, or any error to RefundRecordErrorRunnable, on the UI thread of the
 * activity held by the task's owner. Unlike the string observers, it does not log the response.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.bean.ack.Ack;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RefundRecordObserver implements Observer<Ack> {

    final RefundRecordTask owner;
    RefundRecordObserver(RefundRecordTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Ack ack) {
       // runOnUiThread is used because this callback can fire on the worker thread where the task
       // subscribed.
       owner.owner.activity.runOnUiThread(new RefundRecordSuccessRunnable(this,ack));
    }

    @Override
    public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new RefundRecordErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {
    }
}
