/*
 * Requests a QR code for a user. The constructor parses stored parameter info into params.
 * pullQrcode builds a header carrying the login uid and token plus the parameter version from
 * params, and a body with phone, user id, card number and pay way, then runs PullQrcodeTask on a
 * new thread. The parsed respCode/respMsg/data list or the error message comes back through
 * PullQrcodeCallback on the UI thread.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.PullQrcodeRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class PullQrcodeRequester {
    public Activity activity;

    public PullQrcodeCallback callback;
    private LoadQrcodeParamBean params = new LoadQrcodeParamBean();

    public PullQrcodeRequester(Activity activity, PullQrcodeCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // Parsed once here, so later pulls reuse this snapshot. Parameter info stored afterwards
        // needs a new requester.
        params = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), params);
    }

    public interface PullQrcodeCallback {
        void onPullQrcodeSuccess(ArrayList<String> list);

        void onPullQrcodeError(String error);
    }


    public void pullQrcode(String phoneNum, String platformUserId, String qrCardNo, String payWay) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        // Needs params and its city config to be non-null, so the stored parameter info must have
        // parsed in the constructor.
        head.setCityQrParamVersion(
                params.getCityQrParamConfig().getParamVersion());

        PullQrcodeRequestBody body = new PullQrcodeRequestBody();
        body.setPayWay(payWay);
        body.setPhoneNum(phoneNum);
        body.setPlatformUserId(platformUserId);
        body.setQrCardNo(qrCardNo);
        new Thread(new PullQrcodeTask(this, head, body)).start();
    }
}
