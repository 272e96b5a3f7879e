/*
 * Sends the card-careful request with a head and body that were prepared before run is called.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;

class AnnualAuditTask implements Runnable {
    final CardCareful owner;
    final Head head;
    final CardCarefulRequestBody body;

    AnnualAuditTask(CardCareful owner, Head head,
                    CardCarefulRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        // The observer is given this task, so the result runnables reach CardCareful's listener
        // through observer.owner.owner.
        QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/")
                .cardCareful(head, body)
                .subscribe(new AnnualAuditObserver(this));
    }
}
