/*
 * Runs off the UI thread. It sends the head and ApplyRefundBody through QrcodeRequest's
 * applyRefund call and subscribes a RefundObserver; the RefundApply helper must supply the
 * activity and listener used when the result is posted.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.ApplyRefundBody;
import com.valteren.whpe.qrcode.bean.request.Head;

class RefundTask implements Runnable {


     final RefundApply helper;
     final Head head;
     final ApplyRefundBody body;

    RefundTask(RefundApply helper, Head head, ApplyRefundBody body) {
        this.helper = helper;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode-api.example/AppServer/")
                .applyRefund(head, body)
                .subscribe(new RefundObserver(this));
    }
}
