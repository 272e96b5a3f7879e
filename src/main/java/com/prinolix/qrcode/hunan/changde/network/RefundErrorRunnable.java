/*
 * Runs on the UI thread when the refund request fails and passes the throwable's message, which
 * may be null, to onRefundFailed.
 */
package com.prinolix.qrcode.hunan.changde.network;

class RefundErrorRunnable implements Runnable {


    final RefundObserver observer;
    final Throwable error;

    RefundErrorRunnable(RefundObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.task.helper.listener.onRefundFailed(error.getMessage());
    }
}
