/*
 * Runs the ongoing notification. On create it subscribes to the event bus and has
 * NotificationMsearch post the notification, and ShowNotification and CloseNotification events
 * move the service into and out of the foreground. onDestroy reverses this in order: it cancels
 * the notification, drops the refresh receiver, then unsubscribes.
 */
package com.qihoo.haosou.service.notify;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.qihoo.haosou._public.eventbus.QEventBus;
import com.qihoo.haosou.service.eventdefs.CloseNotification;
import com.qihoo.haosou.service.eventdefs.ShowNotification;
import com.qihoo.haosou.service.notify.notification.NotificationMsearch;

public class NotifyService extends Service {
    private NotificationMsearch notificationMsearch;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering first means events posted while notifyNocation runs already reach this
        // service.
        QEventBus.getEventBus().register(this);
        notificationMsearch = new NotificationMsearch(this);
        notificationMsearch.notifyNocation();
    }

    public void onEvent(ShowNotification event) {
        startForeground(event.id, event.notification);
    }

    public void onEvent(CloseNotification event) {
        // The true argument also removes the foreground notification.
        stopForeground(true);
    }

    @Override
    public void onDestroy() {
        notificationMsearch.cancleNocation();
        notificationMsearch.unRegisterRefreshBroadcastReceiver();
        QEventBus.getEventBus().unregister(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service is only started.
        return null;
    }
}
