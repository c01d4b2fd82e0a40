package com.qihoo.haosou.service.eventdefs;

import android.app.Notification;

public class b {
    public final Notification a;
    public final int b;

    public b(Notification notification, int id) {
        a = notification;
        b = id;
    }
}
