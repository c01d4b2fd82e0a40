/*
 * Checks the ongoing notification end to end under Robolectric: start-up flags and buttons, hot
 * words fetched from a local HotWordServer, refresh paging, a hot-word click leading to the search
 * page, tear-down, and older platform levels. Each test starts from a null HotWordManager
 * singleton, as a new process would, and stops any server it started.
 */
package com.qihoo.haosou.service.notify;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.hardware.Camera;
import android.os.Build;
import android.view.*;
import android.widget.*;

import com.qihoo.haosou.activity.BrowserActivity;
import com.qihoo.haosou.service.notify.notification.NotificationMsearch;
import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;
import com.qihoo.haosou.view.webview.BrowserWebView;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.*;
import java.util.*;

import stubs.HotWordServer;

@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {
    /**
     * Prefix shared by every notification action the tests expect; a suffix such as speech
     * completes each action.
     */
    private static final String ACTION = "com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.";
    private final Application app = RuntimeEnvironment.getApplication();
    private HttpServer server;

    @Before
    public void freshProcess() {
        // Clearing the static singleton keeps hot words loaded by an earlier test from leaking
        // into this one.
        ReflectionHelpers.setStaticField(HotWordManager.class, "instance", null);
    }

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private Notification posted() {
        // Returns null when nothing is posted under NotificationMsearch.notification_id.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(NotificationMsearch.notification_id);
    }

    /**
     * The big view counts only when it uses the notification_msearch layout, which the tests take
     * as the sign that hot words arrived.
     */
    private boolean hasBigView() {
        RemoteViews big = posted().bigContentView;
        return big != null && big.getLayoutId() == R.layout.notification_msearch;
    }

    private View show(RemoteViews views) {
        return views.apply(app, new FrameLayout(app));
    }

    /**
     * Performs the click on an inflated view and returns the activity it started, or null if none.
     */
    private Intent click(View view, int id) {
        view.findViewById(id).performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private ServiceController<NotifyService> startWithHotWords() throws Exception {
        // Four words in file order, and the first contains a space, which must survive query
        // encoding.
        Path words = Files.write(Files.createTempFile("hotwords", ".txt"), Arrays.asList("北京 旅游", "w2", "w3", "w4"));
        // Port 0 lets the system pick a free port, which is read back from the server address.
        server = HotWordServer.start(0, words);
        // HOST is static, so pointing it here affects every later fetch in this JVM.
        com.qihoo.haosou.msearchpublic.a.UrlConfig.HOST = "http://localhost:" + server.getAddress().getPort();
        ServiceController<NotifyService> controller = Robolectric.buildService(NotifyService.class).create();
        // Polls up to 250 times at 20 ms, about five seconds, flushing the main looper each time
        // so the posted hot-word result can run.
        for (int i = 0; i < 250 && !hasBigView(); i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idle();
        }
        return controller;
    }

    private void refresh() {
        // Sends the refresh action and flushes the looper so the receiver's reposted notification
        // is visible.
        app.sendBroadcast(new Intent("com.qihoo.haosou.notification.refresh"));
        shadowOf(getMainLooper()).idle();
    }

    private void assertWords(String first, String second) {
        View big = show(posted().bigContentView);
        assertEquals(first, ((TextView) big.findViewById(R.id.TextView_notify_hotword_1)).getText().toString());
        assertEquals(second, ((TextView) big.findViewById(R.id.TextView_notify_hotword_2)).getText().toString());
    }

    @Test
    public void startPostsTheOngoingNotificationInTheForeground() {
        // Registers one camera before start, so the device reports a camera.
        ShadowCamera.addCameraInfo(0, new Camera.CameraInfo());
        NotifyService service = Robolectric.buildService(NotifyService.class).create().get();
        Notification notification = posted();
        // Checks the ongoing flag, the ticker, the icon and the content intent action, then checks
        // that the same object went to startForeground.
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals(app.getString(R.string.notify_quick_message_ticket), notification.tickerText.toString());
        assertEquals(R.drawable.notify_logo, notification.icon);
        assertEquals(ACTION + "quicksearch", shadowOf(notification.contentIntent).getSavedIntent().getAction());
        assertSame(notification, shadowOf(service).getLastForegroundNotification());
        View view = show(notification.contentView);
        Intent setting = click(view, R.id.setting_logo);
        assertEquals(ACTION + "settingMultiMode", setting.getAction());
        // The settings button's intent must carry mode 3 and the quick-search title resource.
        assertEquals(3, setting.getIntExtra("mode", 0));
        assertEquals(R.string.set_quick_search, setting.getIntExtra("title", 0));
        Intent voice = click(view, R.id.voice_logo);
        assertEquals(ACTION + "speech", voice.getAction());
        assertEquals("msearch_app_notify_voice", voice.getStringExtra("src"));
        Intent code = click(view, R.id.code_logo);
        assertEquals(ACTION + "safebarcode.preview", code.getAction());
        assertEquals("msearch_app_notify_code", code.getStringExtra("src"));
        assertEquals("clk_notify_scan", ((Map<?, ?>) code.getSerializableExtra("params")).get("src"));
    }

    @Test
    public void hotWordsArriveInTheBigView() throws Exception {
        startWithHotWords();
        assertWords("北京 旅游", "w2");
        // With the server gone, a second service's fetch fails, yet the singleton still holds all
        // four words from the first load.
        server.stop(0);
        Robolectric.buildService(NotifyService.class).create();
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(4, HotWordManager.getInstance(app).getHotWords().size());
    }

    @Test
    public void refreshShowsTheNextTwoWords() throws Exception {
        startWithHotWords();
        // Pages hold two words each: the first refresh shows words 3 and 4, and the second wraps
        // back to words 1 and 2.
        refresh();
        assertWords("w3", "w4");
        // The refreshed notification keeps its ongoing flag and its content intent.
        assertTrue((posted().flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertNotNull(posted().contentIntent);
        refresh();
        assertWords("北京 旅游", "w2");
    }

    @Test
    public void hotWordClickOpensTheSearchPage() throws Exception {
        startWithHotWords();
        Intent search = click(show(posted().bigContentView), R.id.TextView_notify_hotword_1);
        // Expected URL: HOST, then SEARCH_PATH with the encoded first word and the hot-word
        // source, then the v suffix that UrlCount builds.
        String url = com.qihoo.haosou.msearchpublic.a.UrlConfig.HOST + "/s?q=%E5%8C%97%E4%BA%AC+%E6%97%85%E6%B8%B8&src=msearch_app_notify_hot_word&v=1.0";
        // The click intent goes straight into a new BrowserActivity, whose page must load that
        // URL.
        Activity activity = Robolectric.buildActivity(BrowserActivity.class, search).setup().get();
        BrowserWebView page = (BrowserWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(url, shadowOf(page.getWebView()).getLastLoadedUrl());
    }

    @Test
    public void stopCancelsTheNotificationAndLeavesTheForeground() throws Exception {
        ServiceController<NotifyService> controller = startWithHotWords();
        // After destroy nothing is posted and the foreground is stopped; a refresh broadcast no
        // longer reposts because the receiver is gone.
        controller.destroy();
        assertNull(posted());
        assertTrue(shadowOf(controller.get()).isForegroundStopped());
        refresh();
        assertNull(posted());
    }

    @Test
    public void olderPlatformsDropTheButtonsTheBigViewAndTheHotWords() throws Exception {
        startWithHotWords();
        // Below level 16 a refresh drops the big view and the code button while voice stays; below
        // level 11 voice goes as well.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 15);
        refresh();
        assertFalse(hasBigView());
        assertEquals(View.VISIBLE, show(posted().contentView).findViewById(R.id.voice_logo).getVisibility());
        assertEquals(View.GONE, show(posted().contentView).findViewById(R.id.code_logo).getVisibility());
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 10);
        refresh();
        assertEquals(View.GONE, show(posted().contentView).findViewById(R.id.voice_logo).getVisibility());
        // Resetting the singleton and constructing NotificationMsearch at level 10 must leave the
        // hot-word list empty.
        freshProcess();
        new NotificationMsearch(app);
        Thread.sleep(500);
        shadowOf(getMainLooper()).idle();
        assertTrue(HotWordManager.getInstance(app).getHotWords().isEmpty());
    }
}
