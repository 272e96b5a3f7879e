/*
 * Requests the refund records for a phone number. The constructor reads the stored city parameters
 * once. getRefundRecord builds a head with uid and token from the login store, then starts
 * RefundRecordTask on a new thread, and the results come back through RefundRecordListener.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.valteren.whpe.qrcode.bean.request.GetRefundRecordBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;
import com.prinolix.qrcode.hunan.changde.util.TimeUtils;

public class RefundRecord {
    public Activity activity;
    public RefundRecordListener listener;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();

    public RefundRecord(Activity activity, RefundRecordListener listener) {
        this.listener = listener;
        this.activity = activity;
        // The activity must be a ParentActivity, since both this cast and the casts in
        // getRefundRecord depend on it.
        paramBean = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public void getRefundRecord(String phoneNum) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCurrentTime(TimeUtils.getCurrentTime());
        // The stored parameters must hold a city QR config, because its param version is read here
        // with no null check.
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());

        GetRefundRecordBody body = new GetRefundRecordBody();
        body.setPhoneNum(phoneNum);

        // Head and body are built on the calling thread, and only the request itself runs on the
        // new thread.
        new Thread(new RefundRecordTask(this, head, body)).start();
    }

    /**
     * onRecordLoaded receives the reply data when the response code is "01". onRecordFailed
     * receives either the server's message or a throwable's message.
     */
    public interface RefundRecordListener {
        void onRecordLoaded(JsonObject data);

        void onRecordFailed(String error);
    }
}
