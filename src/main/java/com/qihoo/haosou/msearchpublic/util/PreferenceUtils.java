/*
 * Reads a string from the default shared preferences and returns null when the key is absent.
 */
package com.qihoo.haosou.msearchpublic.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class PreferenceUtils {
    public static String getString(Context context, String key) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, null);
    }
}
