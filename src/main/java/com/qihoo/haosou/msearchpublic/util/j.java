package com.qihoo.haosou.msearchpublic.util;

import android.util.Log;

public class j {
    private static final String TAG = "haosou";

    public static void a(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }

    public static void a(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void b(String msg) {
        Log.e(TAG, msg);
    }
}
