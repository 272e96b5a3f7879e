/*
 * Builds a login request from a phone number and check code, then runs LoginTask on a new thread.
 * Unlike the other request helpers, the head sets no uid or token; it sets only the app id, app
 * version, city code and parameter version.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.LoginRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class LoginHelper {
    public Activity activity;
    public  LoginCallback callback;
    /**
     * Parsed from the stored parameter JSON in the constructor; it may be null or lack a city
     * config, which login checks before use.
     */
    private LoadQrcodeParamBean qrParamBean=new LoadQrcodeParamBean();

    public LoginHelper(Activity activity, LoginCallback loginCallback){
        this.callback=loginCallback;
        this.activity=activity;
        qrParamBean=(LoadQrcodeParamBean)JsonUtil.fromJsonLike(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(),qrParamBean);
    }

    public void login(String phoneNum,String checkCode){
        // The head carries the stored city parameters' version; until they are stored, login fails.
        if(qrParamBean==null||qrParamBean.getCityQrParamConfig()==null){
            // The error callback runs synchronously on the calling thread with a null message,
            // before any thread is started.
            callback.onLoginError(null);
            return;
        }
        Head head=new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity)this.activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setCityQrParamVersion(qrParamBean.getCityQrParamConfig().getParamVersion());
        LoginRequestBody requestBody=new LoginRequestBody();
        requestBody.setCheckCode(checkCode);
        requestBody.setPhoneNum(phoneNum);

        new Thread(new LoginTask(this,head,requestBody)).start();
    }

    public interface LoginCallback{
        void onLoginSuccess(ArrayList<String> sresp);
        void onLoginError(String resp);
    }
}
