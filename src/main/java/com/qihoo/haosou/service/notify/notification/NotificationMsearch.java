/*
 * Builds and keeps an ongoing status-bar notification for quick search. It has shortcut buttons
 * for search, settings, voice and barcode scanning and, on Jelly Bean and later, an expanded view
 * showing two rotating hot words plus a refresh button. The constructor builds the notification
 * and registers a broadcast receiver. The hot-word load callback, the refresh broadcast and
 * outside callers all rebuild it via initNotification and then post it via notifyNocation.
 * initNotification must run before notifyNocation or cancleNocation, since it sets
 * notificationManager and notification. unRegisterRefreshBroadcastReceiver releases the receiver
 * that the constructor registered.
 */
package com.qihoo.haosou.service.notify.notification;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.qihoo.haosou._public.eventbus.QEventBus;
import com.qihoo.haosou._public.funccount.UrlCount;
import com.qihoo.haosou.core.InnerUISetting;
import com.qihoo.haosou.core.c.a.HotWord;
import com.qihoo.haosou.msearchpublic.a.UrlConfig;
import com.qihoo.haosou.msearchpublic.util.DeviceUtils;
import com.qihoo.haosou.msearchpublic.util.LogUtils;
import com.qihoo.haosou.service.b.BrowserIntent;
import com.qihoo.haosou.service.eventdefs.CloseNotification;
import com.qihoo.haosou.service.eventdefs.ShowNotification;
import com.qihoo.haosou.service.notify.HotWordManager;
import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

@SuppressLint({"NewApi"})
public class NotificationMsearch {
    // The fixed id lets notify replace the same entry on every refresh and lets cancel remove it.
    public static final int notification_id = 999;
    private RemoteViews bigContentView;
    private RemoteViews contentView;
    // Start of the next hot-word pair; refreshHotWords advances it by two on each rebuild.
    private int index;
    private Context mContext;
    private Notification notification;
    private NotificationManager notificationManager;

    private String mSRC_SEARCH = "msearch_app_notify_hot_word";
    private String mSRC_VOICE = "msearch_app_notify_voice"; //语音点击
    private String mSRC_CODE = "msearch_app_notify_code"; //扫码点击

    InnerUISetting _InnerUISetting = null;

    // Fewer hot words than this means none are shown.
    private int MAX_HOTWORD_NUM = 2;
    private List<HotWord> mNewsListShow = new ArrayList<HotWord>();
    private int nextIndex = 0;

    public NotificationMsearch(Context context) {
        try {
            mContext = context;

            _InnerUISetting = InnerUISetting.getInstance(context);
            initNotification();
            initRefreshReceiver();

            // The constructor itself posts nothing; only on Jelly Bean and later does the hot-word
            // load callback rebuild and post the notification.
            if (DeviceUtils.hasJellyBean()) {
                HotWordManager.getInstance(mContext).loadHotWords(new ItemClickListener() {
                    @Override
                    public void onItemClick(HotWord content) {
                        initNotification();
                        notifyNocation();
                    }
                });
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    private void initNotification() {
        try {
            // The same quick-search intent serves both as the notification's tap action and as the
            // layout's click target in setContetView.
            PendingIntent pendingerIntent = createQuickMsearchPendingIntent(
                    "com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.quicksearch", "");
            notificationManager = (NotificationManager) mContext
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            // The builder's auto-cancel flag is overwritten by the plain assignment of
            // FLAG_ONGOING_EVENT that follows, so the entry stays and cannot be swiped away.
            createNotification();
            //点击就会取消，为了保证不被清除
            notification.flags = Notification.FLAG_ONGOING_EVENT;

            notification.contentIntent = pendingerIntent;
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void createNotification() {
        // setWhen(0) gives a fixed timestamp; title and text stay empty because the custom
        // RemoteViews replace the standard layout.
        notification = new NotificationCompat.Builder(mContext)
                .setContentTitle("")
                .setContentText("")
                .setTicker(mContext.getResources().getString(R.string.notify_quick_message_ticket))
                .setWhen(0)
                .setSmallIcon(R.drawable.notify_logo)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setAutoCancel(true)
                .build();

        setContetView();
    }

    private void setContetView() {
        // Runs first so mNewsListShow holds the current pair before the expanded view is built.
        refreshHotWords();

        contentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_msearch);

        //如果开启搜索，那么设置按钮保留
        if (DeviceUtils.hasHoneycomb()) {
            // On pre-Honeycomb devices these buttons are left with the layout's default visibility
            // and no click intents.
            contentView.setViewVisibility(R.id.setting_logo, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.setting_logo,
                    createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.settingMultiMode", ""));

            contentView.setViewVisibility(R.id.voice_logo, View.VISIBLE);
            contentView.setOnClickPendingIntent(R.id.voice_logo,
                    createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.speech", mSRC_VOICE));

            if (DeviceUtils.hasCamera()) {
                contentView.setViewVisibility(R.id.code_logo, View.VISIBLE);
                contentView.setViewVisibility(R.id.code_logo_split, View.VISIBLE);
                contentView.setOnClickPendingIntent(R.id.code_logo,
                        createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.safebarcode.preview", mSRC_CODE));
            } else {
                contentView.setViewVisibility(R.id.code_logo, View.GONE);
                contentView.setViewVisibility(R.id.code_logo_split, View.GONE);
            }
        }

        contentView.setOnClickPendingIntent(R.id.Layout_notify_msearch,
                createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.quicksearch", ""));

        notification.contentView = contentView;

        // The expanded view is only attached when hot words exist; otherwise the notification has
        // just the collapsed view.
        if (DeviceUtils.hasJellyBean() && !mNewsListShow.isEmpty()) {
            notification.priority = NotificationCompat.PRIORITY_MAX;
            setBigContentView();
        }
    }

    @SuppressLint({"NewApi"})
    final void setBigContentView() {
        if (!mNewsListShow.isEmpty()) {
            bigContentView = new RemoteViews(mContext.getPackageName(), R.layout.notification_msearch);
            // get(1) relies on refreshHotWords adding either zero or exactly two words.
            if (!mNewsListShow.isEmpty()&&mNewsListShow.get(0)!=null&&mNewsListShow.get(1)!=null) {
                bigContentView.setTextViewText(R.id.TextView_notify_hotword_1,
                        mNewsListShow.get(0).word);
                bigContentView.setTextViewText(R.id.TextView_notify_hotword_2,
                        mNewsListShow.get(1).word);

                bigContentView.setOnClickPendingIntent(R.id.TextView_notify_hotword_1,
                        createMsearchPendingIntent(mSRC_SEARCH, mNewsListShow.get(0).word));

                bigContentView.setOnClickPendingIntent(R.id.TextView_notify_hotword_2,
                        createMsearchPendingIntent(mSRC_SEARCH, mNewsListShow.get(1).word));
            }
            // The refresh button fires the broadcast that refreshBroadCastReceiver handles, which
            // rebuilds and reposts this notification.
            bigContentView.setOnClickPendingIntent(R.id.notification_refresh_hotword,
                    createRefreshPendingIntent());

            bigContentView.setViewVisibility(R.id.setting_logo, View.VISIBLE);
            bigContentView.setOnClickPendingIntent(R.id.setting_logo,
                    createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.settingMultiMode", ""));

            bigContentView.setViewVisibility(R.id.voice_logo, View.VISIBLE);
            bigContentView.setOnClickPendingIntent(R.id.voice_logo,
                    createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.speech", mSRC_VOICE));

            if (DeviceUtils.hasCamera()) {
                bigContentView.setViewVisibility(R.id.code_logo, View.VISIBLE);
                bigContentView.setViewVisibility(R.id.code_logo_split, View.VISIBLE);
                bigContentView.setOnClickPendingIntent(R.id.code_logo,
                        createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.safebarcode.preview", mSRC_CODE));
            } else {
                bigContentView.setViewVisibility(R.id.code_logo, View.GONE);
                bigContentView.setViewVisibility(R.id.code_logo_split, View.GONE);
            }

            bigContentView.setOnClickPendingIntent(R.id.Layout_notify_msearch,
                    createQuickMsearchPendingIntent("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.quicksearch", ""));

            notification.bigContentView = bigContentView;
        }
    }

    final void refreshHotWords() {
        mNewsListShow.clear();
        List<HotWord> mNewsList = HotWordManager.getInstance(mContext).getHotWords();
        int listSize = 0;
        // A list of size 0 or 1 leaves listSize at 0, so nothing is added and the expanded view is
        // skipped.
        if (mNewsList.size() >= MAX_HOTWORD_NUM) {
            listSize = mNewsList.size();
        }

        if (listSize != 0) {
            // Example with 5 words: index 0 shows 0 and 1, then index becomes 2. Next it shows 2
            // and 3, and index becomes 4. Then nextIndex 5 is past the end, so both reset and 0
            // and 1 show again. With 4 words the pairs are 0-1, 2-3, 0-1.
            nextIndex = index + 1;
            if (index > listSize - 1 || nextIndex > listSize - 1) {
                index = 0;
                nextIndex = index + 1;
            }
            mNewsListShow.add(mNewsList.get(index));
            mNewsListShow.add(mNewsList.get(nextIndex));

            // Setting index to nextIndex and then incrementing leaves index two past the pair just
            // shown.
            index = nextIndex;
            index++;
        }
    }

    private PendingIntent createQuickMsearchPendingIntent(String action, String src) {

        Intent intent = new Intent();
        intent.setAction(action);
        intent.putExtra("quick_search", "quick_search");
        if (!TextUtils.isEmpty(src)) {
            intent.putExtra("src", src);
        }

        // The settings action also carries a mode of 3 and the title's string resource id.
        if (action.equals("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.settingMultiMode")) {
            intent.putExtra("mode", 3);
            intent.putExtra("title", R.string.set_quick_search);
        }

        if (action.equals("com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.safebarcode.preview")) {
            intent.putExtra(Intent.ACTION_VIEW, "com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.safebarcode.preview");
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("src","clk_notify_scan");
            intent.putExtra("params", map);
        }

        // NEW_TASK is required to start an activity from a notification; CLEAR_TOP reuses an
        // existing instance of that activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);

        // All quick-search intents share one request code; they stay distinct PendingIntents
        // because their actions differ, and the intent matching that tells them apart ignores
        // extras.
        return PendingIntent.getActivity(mContext, R.string.app_name, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createMsearchPendingIntent(String src, String keyword) {
        Intent intent = BrowserIntent.create("notify_so");
        if (!TextUtils.isEmpty(src)) {
            intent.putExtra("src", src);
        }

        try {
            // If encoding fails, the raw keyword is used in the URL.
            keyword = URLEncoder.encode(keyword, "utf-8");
        } catch (UnsupportedEncodingException e) {
            LogUtils.e(e);
        }

        // The encoded keyword and src are the format arguments, in that order, and user-info
        // parameters are appended after formatting.
        intent.putExtra(
                "url",
                String.format(UrlConfig.HOST + UrlConfig.SEARCH_PATH, keyword, src)
                        + UrlCount.getUserInfoParam(mContext));
        Random random = new Random();
        // A random request code from 1 to 10000 per hot word keeps the two search intents, which
        // differ only in extras, from collapsing into one PendingIntent under FLAG_UPDATE_CURRENT.
        int unique = random.nextInt(10000) + 1;
        return PendingIntent.getActivity(mContext, unique, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent createRefreshPendingIntent() {
        Intent notifyrefreshIntent = new Intent("com.qihoo.haosou.notification.refresh");
        // Request code 1 with FLAG_UPDATE_CURRENT reuses the same broadcast PendingIntent on every
        // rebuild.
        return PendingIntent.getBroadcast(mContext, 1, notifyrefreshIntent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private void initRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.qihoo.haosou.notification.refresh");
        // The receiver stays registered on mContext until unRegisterRefreshBroadcastReceiver is
        // called.
        mContext.registerReceiver(refreshBroadCastReceiver, filter);
    }

    public void unRegisterRefreshBroadcastReceiver() {
        try {
            if(refreshBroadCastReceiver != null){
                // Unregistering twice throws IllegalArgumentException, which is caught and logged.
                mContext.unregisterReceiver(refreshBroadCastReceiver);
            }
        } catch (IllegalArgumentException e2) {
            LogUtils.e("ERROR!!! NotificationMsearch:" + e2);
        }
    }

    private BroadcastReceiver refreshBroadCastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Rebuilding advances the hot-word pair, so each refresh tap shows the next two words.
            if ("com.qihoo.haosou.notification.refresh".equals(action)) {
                initNotification();
                notifyNocation();
            }
        }
    };

    public void notifyNocation() {
        try {
            // After posting, a ShowNotification event carries the same notification and id to
            // event-bus listeners; any exception or error is only printed.
            notificationManager.notify(notification_id, notification);
            LogUtils.d("Notification","NotificationMsearch:notify Notification");
            QEventBus.getEventBus().post(new ShowNotification(notification, notification_id));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public void cancleNocation() {
        try {
            // Mirrors notifyNocation: the entry is cancelled by id, then a CloseNotification event
            // is posted.
            notificationManager.cancel(notification_id);
            LogUtils.d("Notification","event bus post CloseNotification");
            QEventBus.getEventBus().post(new CloseNotification(notification, notification_id));
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
