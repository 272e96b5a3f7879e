/*
 * Reports a failed user-info request by passing the throwable's message, which can be null, to
 * onStatusFailed on the listener behind the observer.
 */
package com.prinolix.qrcode.hunan.changde.network;

class UserInfoErrorRunnable implements Runnable {
    final UserInfoObserver observer;
    final Throwable error;
    UserInfoErrorRunnable(UserInfoObserver observer, Throwable error){
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onStatusFailed(error.getMessage());
    }
}
