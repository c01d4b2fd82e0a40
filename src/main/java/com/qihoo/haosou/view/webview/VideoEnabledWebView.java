package com.qihoo.haosou.view.webview;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class VideoEnabledWebView extends WebView {
    private f videoEnabledWebChromeClient;

    public VideoEnabledWebView(Context context) {
        super(context);
    }

    @Override
    public void setWebChromeClient(WebChromeClient client) {
        if (client instanceof f) {
            videoEnabledWebChromeClient = (f) client;
        }
        super.setWebChromeClient(client);
    }

    public f getVideoEnabledWebChromeClient() {
        return videoEnabledWebChromeClient;
    }
}
