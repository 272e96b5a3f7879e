package com.prinolix.qrcode.hunan.changde.network;

class RecordQueryErrorTask implements Runnable {
    final RecordQueryObserver observer;
    final Throwable e;
    RecordQueryErrorTask(RecordQueryObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onConsumeDetailFailed(e.getMessage());
    }
}
