/*
 * Loads the news for one page through NewsByPageRequester and hands its content list to a
 * ValueCallback. It also remembers, in the static phoneNum, the login phone current at the time of
 * the call.
 */
package com.prinolix.qrcode.hunan.changde.bigtools;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.ContentList;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody2;
import com.prinolix.qrcode.hunan.changde.callback.ValueCallback;
import com.prinolix.qrcode.hunan.changde.network.NewsByPageRequester;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.List;

/**
 * The notes that a page shows from the server's news, loaded through the news-by-page helper.
 */
public class NewsLoader {

    /**
     * Shared by every caller; it stays empty until the first loadNews.
     */
    private static String phoneNum = "";

    /** The login phone that the last loadNews sent. */
    public static String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Asks for the news of the page, one ContentList per space; the answer reaches the callback on
     * the UI thread. A failed request hands on nothing, so the notes keep their text.
     */
    public static void loadNews(Activity activity, String pageChoose, final ValueCallback<List<ContentList>> callback) {
        // The activity must be a ParentActivity, or the cast throws ClassCastException before any
        // request is sent.
        phoneNum = ((ParentActivity) activity).sharePreferenceLogin.getLoginPhone();
        new NewsByPageRequester(activity, new NewsByPageRequester.NewsByPageCallback() {
            @Override
            public void onPageLoaded(QueryNewsListAckBody2 body) {
                // Only the content list is passed on; the rest of the body is dropped.
                callback.accept(body.getContentList());
            }

            @Override
            public void onPageError(String error) {
            }
        }).queryNewsListByPage(pageChoose);
    }
}
