/*
 * Builds the head for the card query, which sends an empty request body, and starts a new thread
 * running CardCarefulTask; the outcome reaches CardCarefulCallback on the UI thread. The head
 * combines the login uid and token with the parameter version from the bean parsed once in the
 * constructor.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryCardCarefulRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class CardCarefulHelper {
    public Activity activity;
    public CardCarefulCallback callback;
    private LoadQrcodeParamBean qrParamBean=new LoadQrcodeParamBean();

    public CardCarefulHelper(Activity activity, CardCarefulCallback callback){
        this.callback=callback;
        this.activity=activity;
        // The activity must be a ParentActivity; the cast reads its stored parameter preferences.
        qrParamBean=(LoadQrcodeParamBean)JsonUtil.fromJsonLike(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(),qrParamBean);
    }

    public void queryCardCareful(){
        Head head=new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity)this.activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity)activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity)activity).sharePreferenceLogin.getToken());
        // Reads the city config of the bean parsed at construction, so parameters stored later are
        // not seen by this helper.
        head.setCityQrParamVersion(qrParamBean.getCityQrParamConfig().getParamVersion());
        QueryCardCarefulRequestBody queryCardCarefulRequestBody=new QueryCardCarefulRequestBody();

        new Thread(new CardCarefulTask(this,head,queryCardCarefulRequestBody)).start();
    }

    public interface CardCarefulCallback{
        void onCardCarefulSuccess(ArrayList<String> sresp);
        void onCardCarefulError(String resp);
    }
}
