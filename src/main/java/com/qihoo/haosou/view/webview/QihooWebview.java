/*
 * VideoEnabledWebView with JavaScript turned on, which the page's injected bridges need.
 */
package com.qihoo.haosou.view.webview;

import android.content.Context;

public class QihooWebview extends VideoEnabledWebView {
    public QihooWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
    }
}
