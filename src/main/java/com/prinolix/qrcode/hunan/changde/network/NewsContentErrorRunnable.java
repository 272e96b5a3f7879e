/*
 * Runs on the UI thread after a failed news content request and passes the throwable's message,
 * which may be null, to the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class NewsContentErrorRunnable implements Runnable {


    final NewsContentObserver observer;
    final Throwable error;

    NewsContentErrorRunnable(NewsContentObserver observer, Throwable error) {
        this.observer = observer;
        this.error = error;
    }

    @Override
    public void run() {
        observer.task.helper.callback.onNewsContentError(error.getMessage());
    }
}
