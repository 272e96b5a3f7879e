/*
 * Runnable that sends the login head and body prepared by its LoginHelper through QrcodeRequest's
 * login call. It subscribes a LoginObserver that keeps this task, so results can reach the
 * helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;

class LoginTask implements Runnable {
    final LoginHelper owner;
    final Head head;
    final LoginRequestBody body;

    LoginTask(LoginHelper owner, Head head, LoginRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://transit-api.example/app/")
                .login(head, body).subscribe(new LoginObserver(this));
    }
}
