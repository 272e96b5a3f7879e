/*
 * Asks the server to send an SMS code. sendVerifyCode fills a head and body on the calling thread
 * and runs VerifyCodeTask on a new thread, and the reply comes back through VerifyCodeCallback.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QuerySmsRequestBody;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;
import com.prinolix.qrcode.hunan.changde.util.TimeUtils;

import java.util.ArrayList;

public class VerifyCodeRequest {
    public Activity activity;
    public VerifyCodeCallback listener;

    public VerifyCodeRequest(Activity activity, VerifyCodeCallback listener) {
        this.listener = listener;
        this.activity = activity;
    }

    public void sendVerifyCode(String phoneNum) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        // Unlike the refund-record head, no uid, token or param version is set here.
        head.setCityCode("03945580");
        // querySms digests the city code, the phone and this time into the check value.
        head.setCurrentTime(TimeUtils.getCurrentTime());
        QuerySmsRequestBody body = new QuerySmsRequestBody();
        body.setPhoneNum(phoneNum);

        new Thread(new VerifyCodeTask(this, head, body)).start();
    }

    public interface VerifyCodeCallback {
        void onSendSmsResult(ArrayList<String> retList);

        /**
         * Despite the parameter name, VerifyCodeErrorRunnable passes the throwable's message here.
         */
        void onSendSmsFailed(String errorCode);
    }
}
