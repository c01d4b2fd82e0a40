/*
 * Frame that owns the page's QihooWebview and is also the parent for full-screen video, since its
 * chrome client adds custom views to this frame. downloadFile queues a system DownloadManager
 * request for a URL.
 */
package com.qihoo.haosou.view.webview;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.widget.FrameLayout;

public class BrowserWebView extends FrameLayout {
    private final QihooWebview webView;

    public BrowserWebView(Context context) {
        super(context);
        webView = new QihooWebview(context);
        webView.setWebChromeClient(new VideoEnabledWebChromeClient(this));
        addView(webView);
    }

    public QihooWebview getWebView() {
        return webView;
    }

    public void downloadFile(String url, String mimeType, boolean showDialog) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        // The MIME type is set explicitly, e.g. application/vnd.android.package-archive for the
        // APKs the tests check.
        request.setMimeType(mimeType);
        ((DownloadManager) getContext().getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
