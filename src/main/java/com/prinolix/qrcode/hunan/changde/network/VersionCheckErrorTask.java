package com.prinolix.qrcode.hunan.changde.network;

class VersionCheckErrorTask implements Runnable {
    final VersionCheckObserver observer;
    final Throwable e;
    VersionCheckErrorTask(VersionCheckObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onCheckVersionFaild(e.getMessage());
    }
}
