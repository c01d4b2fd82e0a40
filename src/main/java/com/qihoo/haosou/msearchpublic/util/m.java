package com.qihoo.haosou.msearchpublic.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class m {
    public static boolean b(Context context) {
        NetworkInfo info = a(context);
        return info != null && info.isConnected();
    }

    public static boolean c(Context context) {
        NetworkInfo info = a(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo a(Context context) {
        return ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }
}
