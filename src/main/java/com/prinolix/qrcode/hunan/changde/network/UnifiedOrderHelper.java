/*
 * Builds a unified order request from the recharge details and starts a new thread running
 * UnifiedOrderTask; the response string reaches UnifiedOrderCallback on the UI thread as a parsed
 * list. The head carries the login uid and token, plus the parameter version from the bean parsed
 * once at construction. The activity must therefore be a ParentActivity with stored parameters.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.UnifiedOrderRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.ArrayList;

public class UnifiedOrderHelper {
    public Activity activity;
    public UnifiedOrderCallback callback;
    private LoadQrcodeParamBean qrParamBean=new LoadQrcodeParamBean();

    public UnifiedOrderHelper(Activity activity, UnifiedOrderCallback callback){
        this.callback=callback;
        this.activity=activity;
        qrParamBean=(LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(),qrParamBean);
    }

    /**
     * rechargeAmount is passed through unchanged as an int, and payPurpose must not be null,
     * because equals is called on it.
     */
    public void unifiedOrder(String name,String idcard,int rechargeAmount,String payPurpose,String cardNo,String payWay,String phoneNum,String cardArea,String readWay,String balance){
        Head head=new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity)this.activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid(((ParentActivity)activity).sharePreferenceLogin.getUid());
        head.setToken(((ParentActivity)activity).sharePreferenceLogin.getToken());
        head.setCityQrParamVersion(qrParamBean.getCityQrParamConfig().getParamVersion());

        UnifiedOrderRequestBody requestBody=new UnifiedOrderRequestBody();
        requestBody.setRechargeAmount(rechargeAmount);
        requestBody.setPayPurpose(payPurpose);
        requestBody.setCardNo(cardNo);
        requestBody.setPayWay(payWay);
        requestBody.setPhoneNum(phoneNum);
        requestBody.setCardArea(cardArea);
        requestBody.setReadWay(readWay);
        requestBody.setBalance(balance);
        // Name and ID card are only sent for pay purpose "05"
        if(payPurpose.equals("05")){
            requestBody.setName(name);
            requestBody.setIDCard(idcard);
        }

        new Thread(new UnifiedOrderTask(this,head,requestBody)).start();
    }

    public interface UnifiedOrderCallback{
        void onUnifiedOrderSuccess(ArrayList<String> sresp);
        void onUnifiedOrderError(String resp);
    }
}
