/*
 * Runs on the thread started by UnifiedOrderHelper. It sends the head and order body through
 * QrcodeRequest's unifiedOrder call and subscribes a UnifiedOrderObserver, which routes the
 * response or error back to the helper's callback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody;

class UnifiedOrderTask implements Runnable {


     final UnifiedOrderHelper helper;
     final Head head;
     final UnifiedOrderRequestBody body;

    UnifiedOrderTask(UnifiedOrderHelper helper, Head head, UnifiedOrderRequestBody body) {
        this.helper = helper;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        QrcodeRequest.Companion.getInstance("https://qrcode-api.example/AppServer/")
                .unifiedOrder(head, body)
                .subscribe(new UnifiedOrderObserver(this));
    }
}
