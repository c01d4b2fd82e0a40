/*
 * Hosts the browser screen: builds a BrowserWebView, exposes the JavaScript bridges that agree to
 * injection, loads the requested or default page, then starts NotifyService.
 */
package com.qihoo.haosou.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.qihoo.haosou.jsInterface.JsInterface;
import com.qihoo.haosou.jsInterface.JsNovel;
import com.qihoo.haosou.jsInterface.JsVideo;
import com.qihoo.haosou.jsInterface.JsVideoWebView;
import com.qihoo.haosou.msearchpublic.a.UrlConfig;
import com.qihoo.haosou.service.notify.NotifyService;
import com.qihoo.haosou.view.webview.BrowserWebView;

public class BrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BrowserWebView browserWebView = new BrowserWebView(this);
        setContentView(browserWebView);
        WebView webView = browserWebView.getWebView();
        // Each bridge gets the Activity and the WebView before canInject is asked, so both are set
        // whether or not it is exposed; bridges that return false are configured but never added.
        for (JsInterface jsInterface : new JsInterface[]{new JsNovel(), new JsVideoWebView(), new JsVideo()}) {
            jsInterface.setContext(this);
            jsInterface.setWebview(webView);
            if (jsInterface.canInject()) {
                // The simple class name becomes the page's global object name, e.g.
                // window.JsVideo, and the tests look bridges up by the same names.
                webView.addJavascriptInterface(jsInterface, jsInterface.getClass().getSimpleName());
            }
        }
        String url = getIntent().getStringExtra("url");
        // With no "url" extra, as on a launcher tap, the page falls back to UrlConfig.HOST.
        webView.loadUrl(url != null ? url : UrlConfig.HOST);
        // Runs on every create; a service that is already running is not created again, so repeat
        // starts do not rebuild the notification.
        startService(new Intent(this, NotifyService.class));
    }
}
