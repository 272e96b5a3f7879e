/*
 * Reports a failed card-careful request by passing the throwable's message, which can be null, to
 * the listener reached through the observer's owner chain.
 */
package com.prinolix.qrcode.hunan.changde.network;

class AnnualAuditErrorRunnable implements Runnable {
    final AnnualAuditObserver observer;
    final Throwable error;
    AnnualAuditErrorRunnable(AnnualAuditObserver observer, Throwable error){
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onCardCarefulFailed(error.getMessage());
    }
}
