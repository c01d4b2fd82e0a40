/*
 * Builds the version query suffix appended to request URLs, e.g. "&v=1.0" when the installed
 * versionName is 1.0.
 */
package com.qihoo.haosou._public.funccount;

import android.content.Context;
import android.content.pm.PackageManager;

import com.qihoo.haosou.msearchpublic.util.LogUtils;

public class UrlCount {
    public static String getUserInfoParam(Context context) {
        try {
            return "&v=" + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtils.e(e);
            return "";
        }
    }
}
