/*
 * Reports a failed refund-record request by passing the throwable's message, which can be null, to
 * onRecordFailed on RefundRecord's listener.
 */
package com.prinolix.qrcode.hunan.changde.network;

class RefundRecordErrorRunnable implements Runnable {
    final RefundRecordObserver observer;
    final Throwable error;
    RefundRecordErrorRunnable(RefundRecordObserver observer, Throwable error){
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onRecordFailed(error.getMessage());
    }
}
