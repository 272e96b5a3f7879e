/*
 * Runs on the UI thread when the order query fails and passes the throwable's message, which may
 * be null, to onOrderQueryFailed on the helper's listener.
 */
package com.prinolix.qrcode.hunan.changde.network;

class OrderQueryErrorRunnable implements Runnable {


    final OrderQueryObserver observer;
    final Throwable error;

    OrderQueryErrorRunnable(OrderQueryObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.task.helper.listener.onOrderQueryFailed(error.getMessage());
    }
}
