/*
 * Builds an intent for BrowserActivity, tagged with its origin in a "from" extra.
 */
package com.qihoo.haosou.service.b;

import android.content.Intent;

import com.qihoo.haosou.QihooApplication;
import com.qihoo.haosou.activity.BrowserActivity;

public class BrowserIntent {
    public static Intent create(String from) {
        Intent intent = new Intent(QihooApplication.getInstance(), BrowserActivity.class);
        intent.putExtra("from", from);
        // The Application context is not an Activity, so starting from it needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
