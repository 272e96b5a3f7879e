package com.prinolix.qrcode.hunan.changde.network;

class AnnualAuditErrorTask implements Runnable {
    final AnnualAuditObserver observer;
    final Throwable e;
    AnnualAuditErrorTask(AnnualAuditObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onCardCarefulFailed(e.getMessage());
    }
}
