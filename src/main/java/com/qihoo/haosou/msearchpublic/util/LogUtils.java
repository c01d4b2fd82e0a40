/*
 * Thin wrappers over android.util.Log; both error variants always use the fixed TAG, while d takes
 * the caller's tag.
 */
package com.qihoo.haosou.msearchpublic.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "haosou";

    public static void e(Throwable throwable) {
        Log.e(TAG, "", throwable);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
