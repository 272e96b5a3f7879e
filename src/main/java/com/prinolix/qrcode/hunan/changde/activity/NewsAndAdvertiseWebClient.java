/*
 * WebView client for ActivityNewsWeb that overrides only SSL error handling: on any certificate
 * error it cancels the request instead of proceeding, so that page does not load.
 */
package com.prinolix.qrcode.hunan.changde.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsAndAdvertiseWebClient extends WebViewClient {
    final ActivityNewsWeb web;

    NewsAndAdvertiseWebClient(ActivityNewsWeb activityNewsWeb) {
        web = activityNewsWeb;
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        sslErrorHandler.cancel();
    }
}
