package com.prinolix.qrcode.hunan.changde.bigtools;

import android.app.Activity;

import com.valteren.whpe.qrcode.bean.ack.ContentList;
import com.valteren.whpe.qrcode.bean.ack.QueryNewsListAckBody;
import com.prinolix.qrcode.hunan.changde.callback.ValueCallback;
import com.prinolix.qrcode.hunan.changde.network.NewsListRequester;
import com.prinolix.qrcode.hunan.changde.parent.ParentActivity;

import java.util.Collections;
import java.util.List;

/**
 * The notes that a page shows from the server's news, loaded through the news-list helper.
 */
public class NewsLoader {

    /** The spaces whose first news item the recharge page shows as notes. */
    private static final String[] SPACES = {"32", "33"};

    private static String phoneNum = "";

    /** The login phone that the last loadNews sent. */
    public static String getPhoneNum() {
        return phoneNum;
    }

    /**
     * Asks for the news of each space of the page; each answer reaches the callback on the UI
     * thread as a one-element list. A failed request hands on nothing, so the notes keep their text.
     */
    public static void loadNews(Activity activity, String pageChoose, final ValueCallback<List<ContentList>> callback) {
        phoneNum = ((ParentActivity) activity).sharePreferenceLogin.getLoginPhone();
        for (String spaceId : SPACES) {
            new NewsListRequester(activity, new NewsListRequester.NewsListCallback() {
                @Override
                public void onNewsList(QueryNewsListAckBody body) {
                    ContentList space = new ContentList();
                    space.setSpaceId(body.getSpaceId());
                    space.setNewsList(body.getContentList());
                    callback.accept(Collections.singletonList(space));
                }

                @Override
                public void onNewsListError(String error) {
                }
            }).queryNewsList(pageChoose, phoneNum, spaceId);
        }
    }
}
