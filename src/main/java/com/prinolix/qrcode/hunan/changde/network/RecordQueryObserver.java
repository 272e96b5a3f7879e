/*
 * Handles the string response of the consume-detail request made by ConsumeDetailTask. Each
 * emitted string is logged under tag YC and passed to RecordQuerySuccessRunnable, while an error
 * goes to RecordQueryErrorRunnable. Both run on the UI thread of the ConsumeDetail activity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class RecordQueryObserver implements Observer<String> {

    final ConsumeDetailTask owner;
    RecordQueryObserver(ConsumeDetailTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String recordInfo) {
        Log.e("YC","二维码记录查询="+recordInfo);
        // Posting through runOnUiThread moves handling off the worker thread that subscribed, so
        // the runnables may touch views.
        owner.owner.activity.runOnUiThread(new RecordQuerySuccessRunnable(this,recordInfo));
    }

    @Override
    public void onError(Throwable e) {
        owner.owner.activity.runOnUiThread(new RecordQueryErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {
    }
}
