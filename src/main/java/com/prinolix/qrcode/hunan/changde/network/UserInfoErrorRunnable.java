package com.prinolix.qrcode.hunan.changde.network;

class UserInfoErrorRunnable implements Runnable {
    final UserInfoObserver observer;
    final Throwable e;
    UserInfoErrorRunnable(UserInfoObserver observer, Throwable e){
        this.observer = observer;
        this.e = e;
    }

    @Override
    public void run() {
        observer.owner.owner.listener.onStatusFailed(e.getMessage());
    }
}
