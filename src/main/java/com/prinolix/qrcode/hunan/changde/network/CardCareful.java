/*
 * Sends a request carrying a type, name, ID card, card number and phone. submitCardCareful builds
 * a Head from the app version, the stored login and the parameter version. It builds a
 * CardCarefulRequestBody from the arguments, then runs AnnualAuditTask with itself as owner on a
 * new thread. The activity must be a ParentActivity, because every use casts it.
 * AnnualAuditObserver reaches back to this activity to post results to the UI thread.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.CardCarefulRequestBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class CardCareful {
    public Activity activity;
    public CardCarefulListener listener;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();

    public CardCareful(Activity activity, CardCarefulListener listener) {
        this.listener = listener;
        this.activity = activity;
        // Parameter JSON is parsed only here, so each later submission reuses this snapshot, and a
        // parameter version saved after construction is not sent by this instance.
        paramBean = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public void submitCardCareful(String type,String name, String idCard,String cardNo,String phone) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        // Uid and token are read from login preferences on every call, so the login current at
        // submit time is sent even if it changed after construction.
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());

        CardCarefulRequestBody body = new CardCarefulRequestBody();

        body.setType(type);
        body.setName(name);
        body.setIDCard(idCard);
        body.setCardNo(cardNo);
        body.setPhone(phone);

        // Each call starts its own thread and returns at once, before any result. Nothing prevents
        // overlapping submissions from running together.
        new Thread(new AnnualAuditTask(this, head,body)).start();
    }

    public interface CardCarefulListener {
        void onCardCarefulFailed(String error);

        void onCardCarefulLoaded(ArrayList<String> strInfoList);
    }
}
