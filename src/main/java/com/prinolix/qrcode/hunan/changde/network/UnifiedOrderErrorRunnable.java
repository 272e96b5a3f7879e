/*
 * Runs on the UI thread when the unified order request fails and passes the throwable's message,
 * which may be null, to onUnifiedOrderError.
 */
package com.prinolix.qrcode.hunan.changde.network;

class UnifiedOrderErrorRunnable implements Runnable {


    final UnifiedOrderObserver observer;
    final Throwable error;

    UnifiedOrderErrorRunnable(UnifiedOrderObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.task.helper.callback.onUnifiedOrderError(error.getMessage());
    }
}
