/*
 * Runs on the UI thread after a failed apply request and passes the throwable's message, which may
 * be null, to the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class ApplyQrcodeErrorRunnable implements Runnable {


    final ApplyQrcodeObserver observer;
    final Throwable error;

    ApplyQrcodeErrorRunnable(ApplyQrcodeObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.task.helper.callback.onApplyQrcodeError(error.getMessage());
    }
}
