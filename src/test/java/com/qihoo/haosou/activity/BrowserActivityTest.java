/*
 * Exercises the page bridges through a fully set-up BrowserActivity. Each test drives a bridge
 * method directly and checks the observable result: the next started activity, a dialog, a toast,
 * a DownloadManager request or the page's last loaded URL. Helpers fake installed apps, the
 * network type and dialog clicks, and they flush the main looper so work the bridges post there
 * has run before any assertion.
 */
package com.qihoo.haosou.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.*;
import android.content.pm.ResolveInfo;
import android.net.*;
import android.preference.PreferenceManager;
import android.view.*;

import com.qihoo.haosou.jsInterface.*;
import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;
import com.qihoo.haosou.view.webview.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest {
    /**
     * JUnit builds a new instance for each test, so every test gets a fresh activity, page and set
     * of bridges.
     */
    private BrowserActivity activity = Robolectric.buildActivity(BrowserActivity.class).setup().get();
    private BrowserWebView page = (BrowserWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    private QihooWebview webView = page.getWebView();
    /**
     * Bridges are fetched by the names BrowserActivity registered, which are the classes' simple
     * names.
     */
    private JsNovel novel = (JsNovel) shadowOf(webView).getJavascriptInterface("JsNovel");
    private JsVideoWebView videoWebView = (JsVideoWebView) shadowOf(webView).getJavascriptInterface("JsVideoWebView");

    private void installAppFor(String uri) {
        // Registers a handler for exactly this ACTION_VIEW URI, so resolveActivity finds it while
        // any other URI stays unresolved.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), new ResolveInfo());
    }

    private String opened() {
        // Flushes posted work first, then pops the next started activity; null means nothing was
        // opened.
        shadowOf(getMainLooper()).idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getDataString();
    }

    /**
     * Clicks a button on the most recent AlertDialog and flushes the looper so the effects of its
     * listener are visible.
     */
    private ShadowAlertDialog clickButton(int which) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(dialog);
    }

    /**
     * count is the total number of requests expected so far; the newest one, at index count - 1,
     * must have the given APK URL and the package-archive MIME type.
     */
    private void assertDownloaded(int count, String apkUrl) {
        ShadowDownloadManager manager = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(count, manager.getRequestCount());
        assertEquals(apkUrl, shadowOf(manager.getRequest(count - 1)).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(manager.getRequest(count - 1)).getMimeType());
    }

    private void setNetwork(int type) {
        // Makes a connected active network of the given type, e.g. TYPE_MOBILE or TYPE_WIFI.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void continueReadOpensTheReaderElseTheReadingUrl() {
        // Both URIs resolve and the reader is preferred; when the reader URI is unknown, the
        // reading URL opens instead.
        installAppFor("reader://1");
        installAppFor("http://n/1");
        novel.continueRead("http://n/1", "http://n/r.apk", "reader://1");
        assertEquals("reader://1", opened());
        novel.continueRead("http://n/1", "http://n/r.apk", "none://1");
        assertEquals("http://n/1", opened());
    }

    @Test
    public void add2BookShelfAndCacheWholeBookOpenTheAppElseOfferTheApk() {
        // An installed app opens directly; otherwise a dialog offers the APK, and its positive
        // button queues the download, so the second APK becomes request number 2.
        installAppFor("reader://1");
        novel.add2BookShelf("http://n/r.apk", "reader://1");
        assertEquals("reader://1", opened());
        novel.add2BookShelf("http://n/r.apk", "none://1");
        assertEquals(activity.getString(R.string.novel_add2shelf_dialog_msg), clickButton(DialogInterface.BUTTON_POSITIVE).getMessage());
        assertDownloaded(1, "http://n/r.apk");
        novel.cacheWholeBook("http://n/c.apk", "");
        assertEquals(activity.getString(R.string.novel_cache_dialog_msg), clickButton(DialogInterface.BUTTON_POSITIVE).getMessage());
        assertDownloaded(2, "http://n/c.apk");
    }

    @Test
    public void downloadOpensTheAppElseDownloadsTheApk() {
        // The installed app opens first; with a null app URI nothing opens, and the APK is queued
        // once the looper runs.
        installAppFor("reader://1");
        novel.download("http://n/r.apk", "reader://1");
        assertEquals("reader://1", opened());
        novel.download("http://n/r.apk", null);
        shadowOf(getMainLooper()).idle();
        assertDownloaded(1, "http://n/r.apk");
    }

    @Test
    public void readerNovelReaderChapterReadsTheStoredChapter() {
        // Chapters are stored under "novel_" plus the URL, and a URL with no stored chapter reads
        // as null.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("novel_http://n/1", "第一章").commit();
        assertEquals("第一章", novel.readerNovelReaderChapter("http://n/1"));
        assertNull(novel.readerNovelReaderChapter("http://n/2"));
    }

    @Test
    public void checkNetworkConnectedToastsWithoutNetwork() {
        // The default test network counts as connected; with no active network the call returns
        // false and toasts the network error.
        assertTrue(videoWebView.checkNetworkConnected());
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(videoWebView.checkNetworkConnected());
        assertEquals(activity.getString(R.string.network_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checkNetworkIsInWifiAsksOffWifiAndPlayLetsTheNextCallThrough() {
        // On mobile the call refuses and asks. Declining keeps refusing, and Wi-Fi passes. After
        // the positive button on the reminder dialog, the next mobile call passes.
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertFalse(videoWebView.checkNetworkIsInWifi());
        clickButton(DialogInterface.BUTTON_NEGATIVE);
        setNetwork(ConnectivityManager.TYPE_WIFI);
        assertTrue(videoWebView.checkNetworkIsInWifi());
        setNetwork(ConnectivityManager.TYPE_MOBILE);
        assertFalse(videoWebView.checkNetworkIsInWifi());
        assertEquals("网络状态提醒", clickButton(DialogInterface.BUTTON_POSITIVE).getTitle());
        assertTrue(videoWebView.checkNetworkIsInWifi());
    }

    @Test
    public void notifyVideoEndLeavesFullScreen() {
        // With nothing full screen, notifyVideoEnd must not throw; once a view is shown, the call
        // removes it from the page frame and fires its hidden callback after the looper runs.
        videoWebView.notifyVideoEnd();
        View video = new View(activity);
        boolean[] hidden = {false};
        webView.getVideoEnabledWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);
        assertEquals(page, video.getParent());
        videoWebView.notifyVideoEnd();
        shadowOf(getMainLooper()).idle();
        assertTrue(hidden[0]);
        assertNull(video.getParent());
    }

    @Test
    public void playByPluginOpensThePluginElseToastsAndHidesThePlayButton() {
        // An installed plugin opens; an unknown one opens nothing, toasts the failure and loads
        // the script that hides the play button, which the test recognises by its element id.
        JsVideo video = (JsVideo) shadowOf(webView).getJavascriptInterface("JsVideo");
        installAppFor("plugin://1");
        video.playByPlugin("plugin://1");
        assertEquals("plugin://1", opened());
        video.playByPlugin("none://1");
        assertNull(opened());
        assertEquals(activity.getString(R.string.video_try_to_plugin_failed), ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(webView).getLastLoadedUrl().contains("_qihoo_yingshi_play_btn"));
    }
}
