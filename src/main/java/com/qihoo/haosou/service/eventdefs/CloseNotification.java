/*
 * Event that NotifyService handles by leaving the foreground; the handler never reads the
 * notification or the id.
 */
package com.qihoo.haosou.service.eventdefs;

import android.app.Notification;

public class CloseNotification {
    public final Notification notification;
    public final int id;

    public CloseNotification(Notification notification, int id) {
        this.notification = notification;
        this.id = id;
    }
}
