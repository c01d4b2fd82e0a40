/*
 * Shows a page's full-screen custom view by adding it to the given container and removes it again
 * on hide, then tells the WebView through the saved callback.
 */
package com.qihoo.haosou.view.webview;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

public class VideoEnabledWebChromeClient extends WebChromeClient {
    private final ViewGroup container;
    private View videoView;
    private CustomViewCallback videoViewCallback;

    public VideoEnabledWebChromeClient(ViewGroup container) {
        this.container = container;
    }

    public boolean isVideoFullscreen() {
        // The page is full screen exactly while a custom view is held.
        return videoView != null;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        videoView = view;
        videoViewCallback = callback;
        container.addView(view);
    }

    @Override
    public void onHideCustomView() {
        container.removeView(videoView);
        videoView = null;
        // The callback runs after the view is detached, so the WebView learns of it only once the
        // page frame no longer shows it.
        videoViewCallback.onCustomViewHidden();
    }
}
