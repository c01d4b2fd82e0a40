/*
 * Lazily created process-wide singleton; getInstance is synchronized so concurrent first calls
 * share one instance, and its Context argument is ignored.
 */
package com.qihoo.haosou.core;

import android.content.Context;

public class InnerUISetting {
    private static InnerUISetting instance;

    public static synchronized InnerUISetting getInstance(Context context) {
        if (instance == null) {
            instance = new InnerUISetting();
        }
        return instance;
    }
}
