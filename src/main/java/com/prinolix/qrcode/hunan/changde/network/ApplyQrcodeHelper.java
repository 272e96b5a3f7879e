/*
 * Builds the request head and body for applying for a QR card, then starts a new thread that runs
 * ApplyQrcodeTask. Results come back to ApplyQrcodeCallback on the UI thread, by way of the
 * observer and the runnables. The stored parameter bean is parsed once in the constructor, so
 * every applyQrCard call reuses it.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.ApplyQrcodeRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class ApplyQrcodeHelper {
    public Activity activity;
    public ApplyQrcodeCallback callback;
    /**
     * Parsed from the stored parameter JSON in the constructor; its city config supplies the
     * parameter version in the head.
     */
    private LoadQrcodeParamBean qrParamBean=new LoadQrcodeParamBean();

    public ApplyQrcodeHelper(Activity activity, ApplyQrcodeCallback callback){
        this.callback=callback;
        this.activity=activity;
        // The activity must be a ParentActivity, since its stored preferences are read here and in
        // every request.
        qrParamBean=(LoadQrcodeParamBean)JsonUtil.fromJsonLike(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(),qrParamBean);
    }

    public void applyQrCard(String phoneNum,String qrPayType){
        Head head=new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity)this.activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity)activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity)activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(qrParamBean.getCityQrParamConfig().getParamVersion());
        ApplyQrcodeRequestBody requestBody=new ApplyQrcodeRequestBody();
        requestBody.setPhoneNum(phoneNum);
        requestBody.setQrPayType(qrPayType);

        new Thread(new ApplyQrcodeTask(this,head,requestBody)).start();
    }

    public interface ApplyQrcodeCallback{
        void onApplyQrcodeSuccess(ArrayList<String> sresp);
        void onApplyQrcodeError(String resp);
    }
}
