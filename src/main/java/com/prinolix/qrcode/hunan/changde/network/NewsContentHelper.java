/*
 * Requests one news content item by its id on a new thread running NewsContentTask, and delivers
 * the ack object to NewsContentCallback on the UI thread. The constructor still parses the stored
 * parameters, but queryNewsContent never reads them.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsContentAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsContentRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

public class NewsContentHelper {
    public Activity activity;
    public NewsContentCallback callback;
    private LoadQrcodeParamBean qrParamBean=new LoadQrcodeParamBean();

    public NewsContentHelper(Activity activity, NewsContentCallback callback){
        this.callback=callback;
        this.activity=activity;
        // The activity must be a ParentActivity for this cast.
        qrParamBean=(LoadQrcodeParamBean)JsonUtil.fromJsonLike(((ParentActivity)this.activity).sharePreferenceParam.getParamInfos(),qrParamBean);
    }

    public void queryNewsContent(String contentId){
        Head head=new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity)this.activity).getLocalVersionName());
        head.setCityCode("03945580");
        // The uid, token and parameter version are all set to empty strings, so this request reads
        // neither the login preferences nor qrParamBean.
        head.setUid("");
        head.setToken("");
        head.setCityQrParamVersion("");
        QueryNewsContentRequestBody requestBody=new QueryNewsContentRequestBody();
        requestBody.setContentId(contentId);

        new Thread(new NewsContentTask(this,head,requestBody)).start();
    }

    public interface NewsContentCallback{
        void onNewsContentSuccess(QueryNewsContentAckBody ack);
        void onNewsContentError(String resp);
    }
}
