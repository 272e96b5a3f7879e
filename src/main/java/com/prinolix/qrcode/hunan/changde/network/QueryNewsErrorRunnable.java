/*
 * On the UI thread, delivers a news-list failure message from QueryNewsObserver to the
 * NewsListRequester's onNewsListError callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class QueryNewsErrorRunnable implements Runnable {

    final QueryNewsObserver parent;

    final Throwable error;

    QueryNewsErrorRunnable(QueryNewsObserver parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.owner.callback.onNewsListError(error.getMessage());
    }
}
