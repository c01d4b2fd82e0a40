/*
 * Simulates a launcher tap under Robolectric and prints what appears: the loaded URL, each bridge
 * object, and the notification with its visible texts.
 */
package com.qihoo.haosou;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.view.*;
import android.widget.*;

import com.qihoo.haosou.activity.BrowserActivity;
import com.qihoo.haosou.service.notify.NotifyService;
import com.qihoo.haosou.view.webview.BrowserWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowWebView;

/** The host's part: a tap on the icon, then what the app shows. Run: mvn test -Dtest=Launch */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's launcher intent carries no url extra, so the page should be the default
        // host.
        Intent tap = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(BrowserActivity.class, tap).setup().get();
        // The content frame's first child is the BrowserWebView that setContentView installed.
        ShadowWebView page = shadowOf(((BrowserWebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getWebView());
        System.out.println("page: " + page.getLastLoadedUrl());
        for (String name : new String[]{"JsNovel", "JsVideoWebView", "JsVideo"}) {
            // A bridge whose canInject returned false was never added, so it prints null.
            System.out.println("bridge " + name + ": " + page.getJavascriptInterface(name));
        }
        // Robolectric does not run started services by itself, so the service is built from the
        // intent the activity started.
        Robolectric.buildService(NotifyService.class, shadowOf(activity).getNextStartedService()).create();
        // Gives the hot-word thread time to fetch before the main looper runs the result it
        // posted.
        Thread.sleep(1000);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Looks up the notification posted under id 999; a null here would make the next line
        // throw.
        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(999);
        System.out.println("notification 999: " + notification.tickerText + ", " + notification);
        // Inflates the big RemoteViews into a real view tree so its TextViews can be read; only
        // direct children are scanned.
        ViewGroup shown = (ViewGroup) notification.bigContentView.apply(app, new FrameLayout(app));
        for (int i = 0; i < shown.getChildCount(); i++) {
            if (shown.getChildAt(i) instanceof TextView && shown.getChildAt(i).getVisibility() == View.VISIBLE) {
                System.out.println("  shows: " + ((TextView) shown.getChildAt(i)).getText());
            }
        }
    }
}
