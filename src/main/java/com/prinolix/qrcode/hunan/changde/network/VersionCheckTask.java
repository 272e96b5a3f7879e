/*
 * Runs the version check for its VersionCheck owner on a worker thread. It sends only the head
 * through versionCheck and subscribes a VersionCheckObserver, which walks owner.owner to reach the
 * activity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import com.valteren.whpe.qrcode.QrcodeRequest;
import com.valteren.whpe.qrcode.bean.request.Head;

class VersionCheckTask implements Runnable {
    final VersionCheck owner;
    final Head head;

    VersionCheckTask(VersionCheck owner, Head head) {
        this.owner = owner;
        this.head = head;
    }

    @Override
    public void run() {
        // Because the subscription is made inside run, the request starts on whichever thread
        // executes this runnable.
        QrcodeRequest.Companion.getInstance("https://qrcode-server.example/AppServer/")
                .versionCheck(head)
                .subscribe(new VersionCheckObserver(this));
    }
}
