/*
 * Receives the string result of the request run by AnnualAuditTask, logs it under tag YC, and
 * hands either the string or the error to a runnable on the UI thread of the activity reached
 * through the task's owner.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class AnnualAuditObserver implements Observer<String> {

    final AnnualAuditTask owner;
    AnnualAuditObserver(AnnualAuditTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String annualAuditInfo) {
        Log.e("YC","年审="+annualAuditInfo);
        // The result is posted with runOnUiThread because the subscription is made on a worker
        // thread, so emissions cannot be assumed to arrive on the main thread.
        owner.owner.activity.runOnUiThread(new AnnualAuditSuccessRunnable(this,annualAuditInfo));

    }

    @Override
    public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new AnnualAuditErrorRunnable(this,e));

    }

    @Override
    public void onComplete() {
    }
}
