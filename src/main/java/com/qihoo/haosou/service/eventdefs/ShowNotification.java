/*
 * Event that NotifyService handles by calling startForeground with this id and notification.
 */
package com.qihoo.haosou.service.eventdefs;

import android.app.Notification;

public class ShowNotification {
    public final Notification notification;
    public final int id;

    public ShowNotification(Notification notification, int id) {
        this.notification = notification;
        this.id = id;
    }
}
