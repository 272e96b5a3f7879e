/*
 * Checks the refund-record reply. Response code "01" logs the data and sends it to onRecordLoaded,
 * and any other code sends the server's message to onRecordFailed.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.Ack;

class RefundRecordSuccessRunnable implements Runnable {
    final RefundRecordObserver observer;
    final Ack ack;
    RefundRecordSuccessRunnable(RefundRecordObserver observer, Ack ack){
        this.observer = observer;
        this.ack = ack;
    }

    @Override
    public void run() {

            if (ack.getRespCode().equals("01")) {

                Log.e("YC","退款记录="+ack.getData());
                observer.owner.owner.listener.onRecordLoaded(ack.getData());

            } else {
                observer.owner.owner.listener.onRecordFailed(ack.getRespMsg());
            }
    }
}
