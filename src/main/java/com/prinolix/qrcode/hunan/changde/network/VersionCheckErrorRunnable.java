/*
 * Reports a failed version check by passing the throwable's message, which can be null, to
 * onCheckVersionFaild on the listener behind the observer's owner chain.
 */
package com.prinolix.qrcode.hunan.changde.network;

class VersionCheckErrorRunnable implements Runnable {
    final VersionCheckObserver observer;
    final Throwable error;
    VersionCheckErrorRunnable(VersionCheckObserver observer, Throwable error){
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onCheckVersionFaild(error.getMessage());
    }
}
