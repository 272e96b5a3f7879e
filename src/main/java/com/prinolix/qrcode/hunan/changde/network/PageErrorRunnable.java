/*
 * On the UI thread, delivers a paged news query's failure message from QueryNewsByPageObserver to
 * the NewsByPageRequester's onPageError callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class PageErrorRunnable implements Runnable {

    final QueryNewsByPageObserver parent;

    final Throwable error;

    PageErrorRunnable(QueryNewsByPageObserver parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.owner.callback.onPageError(error.getMessage());
    }
}
