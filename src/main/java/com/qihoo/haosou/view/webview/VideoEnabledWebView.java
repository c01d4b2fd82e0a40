/*
 * WebView that remembers its chrome client when that client is a VideoEnabledWebChromeClient, so
 * callers can reach the full-screen state later.
 */
package com.qihoo.haosou.view.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VideoEnabledWebView extends WebView {
    private VideoEnabledWebChromeClient videoEnabledWebChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        // Other client types are still installed but leave the remembered one unchanged, so the
        // getter may return an earlier client or null.
        if (client instanceof VideoEnabledWebChromeClient) {
            videoEnabledWebChromeClient = (VideoEnabledWebChromeClient) client;
        }
        super.setWebChromeClient(client);
    }

    public VideoEnabledWebChromeClient getVideoEnabledWebChromeClient() {
        return videoEnabledWebChromeClient;
    }
}
