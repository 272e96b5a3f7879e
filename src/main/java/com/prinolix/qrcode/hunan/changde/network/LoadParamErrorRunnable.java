/*
 * Runs on the UI thread and delivers a parameter-loading failure's message, via observer and task,
 * to the LoadQrParamRequester's failure callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class LoadParamErrorRunnable implements Runnable {
    final LoadParamObserver parent;

    final Throwable error;

    LoadParamErrorRunnable(LoadParamObserver parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.owner.callback.onLoadqrcodeparamFaild(error.getMessage());
    }
}
