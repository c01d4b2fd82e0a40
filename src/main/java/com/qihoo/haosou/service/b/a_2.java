package com.qihoo.haosou.service.b;

import android.content.Intent;

import com.qihoo.haosou.QihooApplication;
import com.qihoo.haosou.activity.BrowserActivity;

public class a_2 {
    public static Intent a(String from) {
        Intent intent = new Intent(QihooApplication.b(), BrowserActivity.class);
        intent.putExtra("from", from);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
