package com.prinolix.qrcode.hunan.changde.network;

class RefundRecordErrorTask implements Runnable {
    final RefundRecordObserver observer;
    final Throwable e;
    RefundRecordErrorTask(RefundRecordObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onRecordFailed(e.getMessage());
    }
}
