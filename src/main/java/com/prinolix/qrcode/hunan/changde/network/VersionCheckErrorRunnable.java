package com.prinolix.qrcode.hunan.changde.network;

class VersionCheckErrorRunnable implements Runnable {
    final VersionCheckObserver observer;
    final Throwable e;
    VersionCheckErrorRunnable(VersionCheckObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onCheckVersionFaild(e.getMessage());
    }
}
