/*
 * Holds the process Application in a static field from onCreate, so code without a Context, such
 * as BrowserIntent, can reach it; getInstance returns null before that.
 */
package com.qihoo.haosou;

import android.app.Application;

public class QihooApplication extends Application {
    private static QihooApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static QihooApplication getInstance() {
        return instance;
    }
}
