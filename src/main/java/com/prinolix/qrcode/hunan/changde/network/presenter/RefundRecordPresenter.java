/*
 * Connects a screen to RefundRecord. queryRecords starts a request, and the two
 * RefundRecordListener callbacks are forwarded one to one to the screen's RecordListener.
 */
package com.prinolix.qrcode.hunan.changde.network.presenter;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.prinolix.qrcode.hunan.changde.network.RefundRecord;

/**
 * Loads the refund records through RefundRecord and hands the outcome to the screen.
 */
public class RefundRecordPresenter implements RefundRecord.RefundRecordListener {
    private Activity activity;
    private RecordListener listener;

    public RefundRecordPresenter(Activity activity, RecordListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void queryRecords(String phone) {
        // A new RefundRecord is made for each query, so the stored city parameters are read again
        // every time, and the activity must be a ParentActivity.
        new RefundRecord(activity, this).getRefundRecord(phone);
    }

    @Override
    public void onRecordLoaded(JsonObject data) {
        listener.onLoadSuccess(data);
    }

    @Override
    public void onRecordFailed(String error) {
        listener.onLoadFailed(error);
    }

    public interface RecordListener {
        void onLoadSuccess(JsonObject all);

        void onLoadFailed(String errorMsg);
    }
}
