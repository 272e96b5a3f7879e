package com.prinolix.qrcode.hunan.changde.network;

class VerifyCodeErrorRunnable implements Runnable {
    final VerifyCodeObserver observer;
    final Throwable e;
    VerifyCodeErrorRunnable(VerifyCodeObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onSendSmsFailed(e.getMessage());
    }
}
