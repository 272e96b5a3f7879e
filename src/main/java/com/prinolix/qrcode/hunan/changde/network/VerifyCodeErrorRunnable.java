/*
 * Reports a failed SMS code request by passing the throwable's message, which can be null, to
 * onSendSmsFailed on VerifyCodeRequest's listener.
 */
package com.prinolix.qrcode.hunan.changde.network;

class VerifyCodeErrorRunnable implements Runnable {
    final VerifyCodeObserver observer;
    final Throwable error;
    VerifyCodeErrorRunnable(VerifyCodeObserver observer, Throwable error){
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onSendSmsFailed(error.getMessage());
    }
}
