/*
 * Gives a video page three native checks: whether any network is up, whether playback may go ahead
 * on the current network, and a notice that the video ended so fullscreen can be left. All of them
 * read mWebView, so setWebview must have run before the page calls in. The Wi-Fi check keeps two
 * flags across calls to drive a one-time consent dialog.
 */
package com.qihoo.haosou.jsInterface;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.qihoo.haosou.msearchpublic.util.NetworkUtils;
import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;
import com.qihoo.haosou.view.dialog.CommonDialog;
import com.qihoo.haosou.view.webview.VideoEnabledWebView;
import com.qihoo.haosou.view.webview.VideoEnabledWebChromeClient;

public class JsVideoWebView extends JsInterface {
    WebView mWebView;
    /**
     * Set once the user taps the play button and never cleared, so later non-Wi-Fi checks on this
     * instance pass without asking.
     */
    boolean continuePlay = false;
    /**
     * Set while a check or its dialog is pending, so overlapping calls cannot stack several
     * dialogs.
     */
    boolean checkStarted = false;

    @Override
    public void setContext(Context context) {
        super.setContext(context);
    }

    @Override
    public void setWebview(WebView webView) {
        mWebView = webView;
        super.setWebview(webView);
    }

    @Override
    public boolean canInject() {
        return true;
    }

    @JavascriptInterface
    public boolean checkNetworkConnected() {
        // Uses the web view's context, so a null mWebView throws here.
        boolean connected = NetworkUtils.isConnected(mWebView.getContext());
        if (!connected) {
            Toast.makeText(mWebView.getContext(), R.string.network_wrong, Toast.LENGTH_LONG).show();
        }
        return connected;
    }

    @JavascriptInterface
    public boolean checkNetworkIsInWifi() {
        if (checkStarted) {
            return false;
        }
        checkStarted = true;
        // On Wi-Fi, or after consent, the flag is released at once and playback is allowed.
        if (NetworkUtils.isWifi(mWebView.getContext()) || continuePlay) {
            checkStarted = false;
            return true;
        } else {
            new CommonDialog(mWebView.getContext())
                    .setTitle("网络状态提醒")
                    .setMessage("目前您在非wifi网络下，播放视频会消耗大量流量，是否继续播放？")
                    .setPositiveButton("播放", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface arg0, int arg1) {
                            continuePlay = true;
                            checkStarted = false;
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface arg0, int arg1) {
                    checkStarted = false;
                }
            }).show();
            // The answer is false even though the dialog is still open; the page must call again
            // after the user picks "play" to get true.
            return false;
        }
    }

    @JavascriptInterface
    public void notifyVideoEnd() {
        if (!(mWebView instanceof VideoEnabledWebView)) {
            return;
        }
        VideoEnabledWebChromeClient chromeClient = ((VideoEnabledWebView)mWebView).getVideoEnabledWebChromeClient();
        if (chromeClient == null) {
            return ;
        }
        if (chromeClient.isVideoFullscreen()) {
            // onHideCustomView touches views, so it is posted to the main thread rather than run
            // on the JavaScript thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    chromeClient.onHideCustomView();
                }
            });
        }
    }
}
