/*
 * On the UI thread, delivers a news-list failure message from QueryNewsListObserver to the
 * NewsListAltRequester's onNewsListError callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class NewsListErrorRunnable implements Runnable {

    final QueryNewsListObserver parent;

    final Throwable error;

    NewsListErrorRunnable(QueryNewsListObserver parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.owner.callback.onNewsListError(error.getMessage());
    }
}
