/*
 * Queries orders by a selection type, a parameter type and a parameter value. queryOrder assembles
 * a Head from the app version, the stored login and the parameter version, plus an
 * OrderQueryRequestBody. It then starts OrderQueryTask with itself as owner on a new thread. The
 * activity must be a ParentActivity, because it is cast for preferences and the version name.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.OrderQueryRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class OrderQuery {
    public Activity activity;
    public OrderQueryListener listener;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();

    public OrderQuery(Activity activity, OrderQueryListener listener) {
        this.listener = listener;
        this.activity = activity;
        // Stored parameter JSON is parsed here once. Every later queryOrder sends the parameter
        // version from this snapshot, not from preferences at call time.
        paramBean = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public void queryOrder(String selectType, String selectParamType, String selectPram) {

        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity) activity).sharePreferenceLogin.getUid());
        // Token and uid are looked up on each call, so the request reflects whichever login is
        // stored when queryOrder runs.
        head.setToken(((ParentActivity) activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());

        OrderQueryRequestBody body = new OrderQueryRequestBody();
        body.setSelectType(selectType);
        // The selectParamType argument is written through setSelectPramType, so the body field
        // keeps that spelling.
        body.setSelectPramType(selectParamType);
        body.setSelectPram(selectPram);

        // Each query gets a new thread and the method returns immediately, so results arrive
        // later, with no ordering between concurrent calls.
        new Thread(new OrderQueryTask(this, head, body)).start();
    }

    public interface OrderQueryListener {
        void onOrdersLoaded(ArrayList<String> strInfoList);

        void onOrderQueryFailed(String error);
    }
}
