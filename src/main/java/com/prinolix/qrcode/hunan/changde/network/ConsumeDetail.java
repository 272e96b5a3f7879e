/*
 * Queries consumption details for a phone number, platform user id, QR card number and source
 * type. queryConsumeDetail builds a Head and a ConsumeDetailRequestBody and starts
 * ConsumeDetailTask on a new thread. The task calls consumeDetailQuery and subscribes
 * RecordQueryObserver, which reads this object's public activity field to post the response or
 * error to the UI thread. The activity must be a ParentActivity, since it is cast in the
 * constructor and on every call.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.ConsumeDetailRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class ConsumeDetail {
    public Activity activity;
    public ConsumeDetailListener listener;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();

    public ConsumeDetail(Activity activity, ConsumeDetailListener listener) {
        this.listener = listener;
        this.activity = activity;
        // The parameter bean is filled from stored JSON once per instance, so the parameter
        // version used in every query is the one present at construction time.
        paramBean = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public void queryConsumeDetail(String phoneNum, String platformUserId, String qrCardNo, String sourceType) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        // Uid and token come from login preferences at call time rather than being cached, so a
        // query after re-login carries the new credentials.
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());

        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());

        ConsumeDetailRequestBody body = new ConsumeDetailRequestBody();

        body.setPhoneNum(phoneNum);
        body.setPlatformUserId(platformUserId);
        body.setSourceType(sourceType);
        body.setQrCardNo(qrCardNo);

        // A new thread per query means the caller never blocks. Two queries started back to back
        // may complete in either order.
        new Thread(new ConsumeDetailTask(this, head,body)).start();
    }

    public interface ConsumeDetailListener {
        void onConsumeDetailLoaded(ArrayList<String> strInfoList);

        void onConsumeDetailFailed(String error);
    }
}
