/*
 * Handles the string response of the version request run by VersionCheckTask. Each emitted string
 * is logged under tag YC and handed to VersionCheckSuccessRunnable, while errors go to
 * VersionCheckErrorRunnable. Both run on the UI thread of the VersionCheck activity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

class VersionCheckObserver implements Observer<String> {

    final VersionCheckTask owner;
    VersionCheckObserver(VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(String versionInfo) {
        Log.e("YC","查询版本信息="+versionInfo);
        // Posting to the UI thread is needed because the observer was subscribed from a worker
        // thread.
        owner.owner.activity.runOnUiThread(new VersionCheckSuccessRunnable(this,versionInfo));
    }

    @Override
    public void onError(Throwable e) {
       owner.owner.activity.runOnUiThread(new VersionCheckErrorRunnable(this,e));
    }

    @Override
    public void onComplete() {
    }
}
