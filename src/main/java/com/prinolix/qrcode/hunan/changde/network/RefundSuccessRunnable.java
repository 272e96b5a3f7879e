/*
 * Runs on the UI thread and sorts the refund Ack into success or failure by its response code.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.util.Log;

import com.valteren.whpe.qrcode.bean.ack.Ack;

class RefundSuccessRunnable implements Runnable {


    final RefundObserver observer;
    final Ack ack;

    RefundSuccessRunnable(RefundObserver observer, Ack ack) {
        this.observer = observer;
        this.ack = ack;
    }

    @Override
    public void run() {
        // Only "01" reaches onRefundApplied, with the ack's data; any other code, such as "02", is
        // logged and sent to onRefundFailed with respMsg.
        if(ack.getRespCode().equals("01")){
            observer.task.helper.listener.onRefundApplied(ack.getData());
        }else{
            Log.e("YC","refundrecord="+ack.getRespMsg());
            observer.task.helper.listener.onRefundFailed(ack.getRespMsg());
        }
    }
}
