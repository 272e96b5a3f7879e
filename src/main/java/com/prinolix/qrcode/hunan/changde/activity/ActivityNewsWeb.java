/*
 * Shows one web page in a WebView driven by NewsWebClient. The title and address come from the
 * starting intent's webtitle and weburl extras.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.webkit.WebView;

import com.prinolix.qrcode.hunan.changde.R;
import com.prinolix.qrcode.hunan.changde.parent.NormalTitleActivity;

/**
 * A web page: the "webtitle" extra is the title, the "weburl" extra the page.
 */
public class ActivityNewsWeb extends NormalTitleActivity {

    private WebView webView;

    @Override
    protected void setActivityLayout() {
        setContentView(R.layout.activity_news_web);
        setTitle(getIntent().getStringExtra("webtitle"));
    }

    @Override
    protected void onCreatebindView() {
        webView = findViewById(R.id.wv_news);
    }

    @Override
    protected void onCreateInitView() {
        webView.setWebViewClient(new NewsWebClient(this));
        // The client is set before loadUrl, so the first load already goes through NewsWebClient.
        webView.loadUrl(getIntent().getStringExtra("weburl"));
    }
}
