package com.qihoo.haosou.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class p {
    private final AlertDialog.Builder builder;

    public p(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public p b(String title) {
        builder.setTitle(title);
        return this;
    }

    public p a(String message) {
        builder.setMessage(message);
        return this;
    }

    public p a(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public p b(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public void c() {
        builder.show();
    }
}
