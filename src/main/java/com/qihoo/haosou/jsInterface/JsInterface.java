/*
 * Base for JavaScript bridges: holds the Context and WebView set before injection, and canInject
 * defaults to false so each subclass must opt in to being exposed.
 */
package com.qihoo.haosou.jsInterface;

import android.content.Context;
import android.webkit.WebView;

public class JsInterface {
    protected Context mContext;
    protected WebView mWebView;

    public void setContext(Context context) {
        mContext = context;
    }

    public void setWebview(WebView webView) {
        mWebView = webView;
    }

    public boolean canInject() {
        return false;
    }
}
