/*
 * Asks the server for version information. checkVersion builds a Head with only the app id, the
 * app version, the city code and the parameter version, leaving out uid and token, so no login is
 * needed. It then starts VersionCheckTask on a new thread, and VersionCheckObserver delivers the
 * answer on this activity's UI thread. The activity must be a ParentActivity.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class VersionCheck {
    public Activity activity;
    public VersionCheckListener listener;
    private LoadQrcodeParamBean paramBean = new LoadQrcodeParamBean();

    public VersionCheck(Activity activity, VersionCheckListener listener) {
        this.listener = listener;
        this.activity = activity;
        // The parameter version sent by checkVersion comes from this one-time parse, so it
        // reflects the preferences stored at construction.
        paramBean = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), paramBean);
    }

    public void checkVersion() {

        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setCityQrParamVersion(paramBean.getCityQrParamConfig().getParamVersion());


        // The check runs on a fresh thread and this method returns immediately. Each call starts
        // another independent request.
        new Thread(new VersionCheckTask(this, head)).start();
    }

    public interface VersionCheckListener {
        void onCheckVersionFaild(String error);

        void onCheckVersionSucces(ArrayList<String> strInfoList);
    }
}
