package com.prinolix.qrcode.hunan.changde.activity;

import android.os.Handler;
import android.os.Message;

import com.prinolix.qrcode.hunan.changde.R;

class CloudRechargeCardHandler extends Handler {
    final ActivityCloudRechargeCard cardActivity;

    CloudRechargeCardHandler(ActivityCloudRechargeCard activityCloudRechargeCard) {
        cardActivity = activityCloudRechargeCard;
    }

    @Override
    public void handleMessage(Message message) {
        // Alipay's answer. The message content is ignored; the order is checked only while the
        // to-pay fragment mark is current.
        if (cardActivity.fragmentMark.equals(cardActivity.getString(R.string.cloudrecharge_mark_frgCloudRechargeCardTopay))) {
            cardActivity.queryPaidOrder();
        }
    }
}
