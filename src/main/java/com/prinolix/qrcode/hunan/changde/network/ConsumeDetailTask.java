/*
 * Runs one consume-detail request off the main thread for its ConsumeDetail owner. It sends the
 * prepared head and body through consumeDetailQuery and subscribes a RecordQueryObserver, which
 * goes back through this task's owner to reach the activity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;

class ConsumeDetailTask implements Runnable {
    final ConsumeDetail owner;
    final Head head;
    final ConsumeDetailRequestBody body;

    ConsumeDetailTask(ConsumeDetail owner, Head head,
                    ConsumeDetailRequestBody body) {
        this.owner = owner;
        this.head = head;
        this.body = body;
    }

    @Override
    public void run() {
        // Subscribing inside run means the request is issued on the thread ConsumeDetail started.
        // The owner field must stay set, because RecordQueryObserver dereferences it to find the
        // activity.
        QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/")
                .consumeDetailQuery(head, body)
                .subscribe(new RecordQueryObserver(this));
    }
}
