package com.prinolix.qrcode.hunan.changde.network;

class RefundRecordErrorRunnable implements Runnable {
    final RefundRecordObserver observer;
    final Throwable e;
    RefundRecordErrorRunnable(RefundRecordObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onRecordFailed(e.getMessage());
    }
}
