/*
 * Bridges a novel-reading web page to native actions: each JavaScript call stores the read URL,
 * APK URL and app URI, then tries to open the app URI and falls back to opening the read URL,
 * showing a confirm dialog, or downloading the APK. The fallbacks that touch views or start
 * downloads go through a main-looper Handler. The stored fields are shared state: the handler
 * reads them when it runs, so it acts on whatever the latest call stored. setWebview must run
 * before a download can happen.
 */
package com.qihoo.haosou.jsInterface;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.qihoo.haosou.QihooApplication;
import com.qihoo.haosou.jump.JumpHelper;
import com.qihoo.haosou.msearchpublic.util.PreferenceUtils;
import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;
import com.qihoo.haosou.view.dialog.CommonDialog;
import com.qihoo.haosou.view.webview.BrowserWebView;
import com.qihoo.haosou.view.webview.QihooWebview;

public class JsNovel extends JsInterface {
    private Context mContext;
    BrowserWebView mBrowserWebView;
    private final int CANCEL = 1;
    private final int DOWNLOAD = 2;
    /**
     * Bound to the main looper because JavascriptInterface methods are invoked on a WebView
     * background thread; CANCEL opens readUrl, DOWNLOAD starts the APK download.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case CANCEL:
                    openApp(readUrl);
                    break;
                case DOWNLOAD:
                    if (mBrowserWebView != null) {
                        // The final false is passed straight through; with no BrowserWebView
                        // found, DOWNLOAD does nothing.
                        mBrowserWebView.downloadFile(apkDownloadUrl, "application/vnd.android.package-archive", false);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void setWebview(WebView webView) {
        super.setWebview(webView);
        // The download target is only found when the given view is a QihooWebview sitting directly
        // inside a BrowserWebView; any other layout leaves mBrowserWebView null.
        if (webView instanceof QihooWebview) {
            ViewParent parent = webView.getParent();
            if(parent != null && parent instanceof  BrowserWebView) {
                mBrowserWebView = (BrowserWebView)parent;
            }
        }
    }

    @Override
    public boolean canInject() {
        return true;
    }

    String readUrl;
    String apkDownloadUrl;
    String appUri;

    @JavascriptInterface
    public void continueRead(String url, String apkUrl, String appUri) {
        this.readUrl = url;
        this.apkDownloadUrl = apkUrl;
        this.appUri = appUri;
        // A null or empty appUri counts as a failed open, so the read URL is tried next.
        if (!openApp(appUri)) {
            handler.sendEmptyMessage(CANCEL);
        }
    }

    @JavascriptInterface
    public void add2BookShelf(String apkUrl, String appUri) {
        this.apkDownloadUrl = apkUrl;
        this.appUri = appUri;
        if (!openApp(appUri)) {
            // The dialog's positive button posts DOWNLOAD; the negative button gets a null
            // listener.
            showDialog(mContext.getString(R.string.novel_add2shelf_dialog_msg), null);
        }
    }

    @JavascriptInterface
    public void cacheWholeBook(String apkUrl, String appUri) {
        this.apkDownloadUrl = apkUrl;
        this.appUri = appUri;
        if (!openApp(appUri)) {
            showDialog(mContext.getString(R.string.novel_cache_dialog_msg), null);
        }
    }

    @JavascriptInterface
    public void download(String apkUrl, String appUri) {
        this.apkDownloadUrl = apkUrl;
        this.appUri = appUri;
        if (!openApp(appUri)) {
            handler.sendEmptyMessage(DOWNLOAD);
        }
    }

    @JavascriptInterface
    public String readerNovelReaderChapter(String url){
        String result = null;
        try{
            // Chapters are looked up under "novel_" plus the URL; any exception yields null to the
            // page.
            result = PreferenceUtils.getString(QihooApplication.getInstance(), "novel_" + url);
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    private void showDialog(String msg, DialogInterface.OnClickListener onClickListener) {
        new CommonDialog(mContext)
                .setTitle(mContext.getString(R.string.novel_dialog_title))
                .setMessage(msg)
                .setPositiveButton(mContext.getString(R.string.add), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        handler.sendEmptyMessage(DOWNLOAD);
                    }
                })
                .setNegativeButton(mContext.getString(R.string.cancel), onClickListener)
                .show();
    }

    public boolean openApp(String uri) {
        // Short-circuits so JumpHelper is only asked about a non-empty URI.
        if (TextUtils.isEmpty(uri)) {
            return false;
        } else {
            return new JumpHelper().open(mContext, uri);
        }
    }
}
