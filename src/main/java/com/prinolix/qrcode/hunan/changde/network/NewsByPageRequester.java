/*
 * Requests one page of the news list. queryNewsListByPage fills a header with empty uid, token and
 * parameter version, and a body with the page choice plus the phone number taken from NewsLoader.
 * It then runs QueryNewsByPageTask on a new thread. The typed QueryNewsListAckBody2 result or the
 * error message returns through NewsByPageCallback on the UI thread, and the constructor parses
 * the stored parameter info from the ParentActivity into params.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody2;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;
import com.prinolix.qrcode.hunan.changde.bigtools.NewsLoader;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

public class NewsByPageRequester {

    public Activity activity;

    public NewsByPageCallback callback;
    private LoadQrcodeParamBean params = new LoadQrcodeParamBean();

    public NewsByPageRequester(Activity activity, NewsByPageCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // Both casts need a ParentActivity. fromJsonLike returns null on malformed stored JSON,
        // which replaces the default bean with null.
        params = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), params);
    }

    public interface NewsByPageCallback {
        void onPageLoaded(QueryNewsListAckBody2 queryNewsListAckBody2);

        void onPageError(String error);
    }


    public void queryNewsListByPage(String pageChoose) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid("");
        head.setToken("");
        head.setCityQrParamVersion("");

        QueryNewsListRequestBody body = new QueryNewsListRequestBody();
        body.setPageChoose(pageChoose);
        body.setPhoneNum(NewsLoader.getPhoneNum());

        // Runs off the UI thread; the page arrives only through the callback.
        new Thread(new QueryNewsByPageTask(this, head, body)).start();
    }
}
