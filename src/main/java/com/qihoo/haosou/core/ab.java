package com.qihoo.haosou.core;

import android.content.Context;

public class ab {
    private static ab instance;

    public static synchronized ab a(Context context) {
        if (instance == null) {
            instance = new ab();
        }
        return instance;
    }
}
