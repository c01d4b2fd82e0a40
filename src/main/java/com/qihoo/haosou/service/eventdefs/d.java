package com.qihoo.haosou.service.eventdefs;

import android.app.Notification;

public class d {
    public final Notification a;
    public final int b;

    public d(Notification notification, int id) {
        a = notification;
        b = id;
    }
}
