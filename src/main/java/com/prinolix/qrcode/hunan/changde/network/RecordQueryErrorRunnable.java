/*
 * Reports a failed record query by passing the throwable's message, which can be null, to
 * onConsumeDetailFailed on the listener behind the observer's owner chain.
 */
package com.prinolix.qrcode.hunan.changde.network;

class RecordQueryErrorRunnable implements Runnable {
    final RecordQueryObserver observer;
    final Throwable error;
    RecordQueryErrorRunnable(RecordQueryObserver observer, Throwable error){
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onConsumeDetailFailed(error.getMessage());
    }
}
