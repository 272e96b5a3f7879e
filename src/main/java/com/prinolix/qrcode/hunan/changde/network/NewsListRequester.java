/*
 * Requests the news list for a caller-given page, phone number and space id. queryNewsList builds
 * a header with empty uid, token and parameter version, and a body from the arguments. It then
 * starts QueryNewsTask on a new thread, whose QueryNewsObserver returns the typed
 * QueryNewsListAckBody or the error message through NewsListCallback on the UI thread.
 */
package com.prinolix.qrcode.hunan.changde.network;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.valteren.whpe.qrcode.bean.request.Head;
import com.valteren.whpe.qrcode.bean.request.QueryNewsListRequestBody;
import com.prinolix.qrcode.hunan.changde.data.JsonUtil;
import com.prinolix.qrcode.hunan.changde.net.getbean.LoadQrcodeParamBean;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

public class NewsListRequester {

    public Activity activity;

    public NewsListCallback callback;
    private LoadQrcodeParamBean params = new LoadQrcodeParamBean();

    public NewsListRequester(Activity activity, NewsListCallback callback) {
        this.callback = callback;
        this.activity = activity;
        // Both casts need a ParentActivity. A failed parse of the stored parameter info leaves
        // params null.
        params = (LoadQrcodeParamBean) JsonUtil.fromJsonLike(((ParentActivity) this.activity).sharePreferenceParam.getParamInfos(), params);
    }

    public interface NewsListCallback {
        void onNewsList(QueryNewsListAckBody queryNewsListAckBody);

        void onNewsListError(String error);
    }


    /**
     * Arguments go into the body unchecked, and the result comes only through the callback.
     */
    public void queryNewsList(String pageChoose, String phoneNum, String spaceId) {
        Head head = new Head();
        head.setAppId("YOUR_APP_ID");
        head.setAppVersion(((ParentActivity) activity).getLocalVersionName());
        head.setCityCode("03945580");
        head.setUid("");
        head.setToken("");
        head.setCityQrParamVersion(
                "");

        QueryNewsListRequestBody body = new QueryNewsListRequestBody();
        body.setPageChoose(pageChoose);
        body.setPhoneNum(phoneNum);
        body.setSpaceId(spaceId);

        new Thread(new QueryNewsTask(this, head, body)).start();
    }
}
