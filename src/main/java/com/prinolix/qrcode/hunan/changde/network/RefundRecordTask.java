/*
 * Runs one refund-record request for its RefundRecord owner. It sends the prepared head and
 * GetRefundRecordBody through getRefundRecord and subscribes a RefundRecordObserver, which goes
 * back through this task to find the activity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.GetRefundRecordBody;
import com.valteren.whpe.qrcode.bean.request.Head;

class RefundRecordTask implements Runnable {
    final RefundRecord owner;
    final Head head;
    final GetRefundRecordBody body;

    RefundRecordTask(RefundRecord owner, Head head,
                     GetRefundRecordBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        // The subscription is made inside run, so the request starts on whichever thread executes
        // this runnable.
        QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/")
                .getRefundRecord(head, body)
                .subscribe(new RefundRecordObserver(this));
    }
}
