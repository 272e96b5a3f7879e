/*
 * Runs one card-info request on the thread started by QrcodeStatusQuery. It calls queryCardInfo
 * with the prepared head and body and subscribes a UserInfoObserver, which walks owner.owner to
 * reach the activity for UI-thread delivery.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody;

class QrcodeStatusQueryTask implements Runnable {
    final QrcodeStatusQuery owner;
    final Head head;
    final QrcodeStatusQueryRequestBody body;

    QrcodeStatusQueryTask(QrcodeStatusQuery owner, Head head,
                          QrcodeStatusQueryRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        // The subscription happens inside run, so the request starts on the worker thread. The
        // owner field must stay set, because UserInfoObserver dereferences it to find the
        // activity.
        QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/")
                .queryCardInfo(head, body)
                .subscribe(new UserInfoObserver(this));
    }
}
