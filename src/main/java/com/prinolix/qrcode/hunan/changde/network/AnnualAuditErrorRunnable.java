package com.prinolix.qrcode.hunan.changde.network;

class AnnualAuditErrorRunnable implements Runnable {
    final AnnualAuditObserver observer;
    final Throwable e;
    AnnualAuditErrorRunnable(AnnualAuditObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onCardCarefulFailed(e.getMessage());
    }
}
