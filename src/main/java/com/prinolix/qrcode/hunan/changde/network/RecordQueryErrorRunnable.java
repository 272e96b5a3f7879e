package com.prinolix.qrcode.hunan.changde.network;

class RecordQueryErrorRunnable implements Runnable {
    final RecordQueryObserver observer;
    final Throwable e;
    RecordQueryErrorRunnable(RecordQueryObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onConsumeDetailFailed(e.getMessage());
    }
}
