/*
 * Runs on the UI thread after a failed card query and passes the throwable's message, which may be
 * null, to the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class CardCarefulErrorRunnable implements Runnable {


    final CardCarefulObserver observer;
    final Throwable error;

    CardCarefulErrorRunnable(CardCarefulObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.task.helper.callback.onCardCarefulError(error.getMessage());
    }
}
