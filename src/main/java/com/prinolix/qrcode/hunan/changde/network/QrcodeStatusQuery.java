/*
 * Queries QR code status for a phone number and a second string argument. queryQrcodeStatus fills
 * a Head and a QrcodeStatusQueryRequestBody and starts QrcodeStatusQueryTask on a new thread. That
 * task calls queryCardInfo and subscribes UserInfoObserver, which reads this object's activity to
 * deliver the response or error on the UI thread. The activity must be a ParentActivity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QrcodeStatusQueryRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class QrcodeStatusQuery {
    public Activity activity;
    public QrcodeStatusListener listener;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();

    public QrcodeStatusQuery(Activity activity, QrcodeStatusListener listener) {
        this.listener = listener;
        this.activity = activity;
        // The parameter snapshot is taken once in the constructor and reused by every query from
        // this instance.
        paramBean = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public void queryQrcodeStatus(String phoneNum, String qrCardNo) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        // Credentials are read from login preferences at the moment of each query, not at
        // construction.
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());

        QrcodeStatusQueryRequestBody body = new QrcodeStatusQueryRequestBody();
        body.setPhoneNum(phoneNum);
        body.setQrPayType(qrCardNo);

        // Returns before the request completes. Each call spawns an independent thread, so
        // overlapping calls are not serialized.
        new Thread(new QrcodeStatusQueryTask(this, head, body)).start();
    }

    public interface QrcodeStatusListener {
        void onStatusFailed(String error);

        void onStatusLoaded(ArrayList<String> strInfoList);
    }
}
