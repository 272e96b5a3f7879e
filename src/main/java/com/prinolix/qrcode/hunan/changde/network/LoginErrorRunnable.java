/*
 * On the UI thread, passes a login failure's message through observer, task and LoginHelper to its
 * onLoginError callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

class LoginErrorRunnable implements Runnable {
    final LoginObserver parent;

    final Throwable error;

    LoginErrorRunnable(LoginObserver parent, Throwable error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.owner.owner.callback.onLoginError(error.getMessage());
    }
}
