/*
 * Runs on the UI thread and passes a pull-QR-code failure's message up through observer, task and
 * requester to the requester's error callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class FillQrcodeErrorRunnable implements Runnable {

    final FillQrcodeObserver parent;

    final Throwable error;

    FillQrcodeErrorRunnable(FillQrcodeObserver parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.owner.callback.onPullQrcodeError(error.getMessage());
    }
}
