/*
 * Fluent wrapper around AlertDialog.Builder: each setter forwards to the builder and returns this
 * so calls can chain, and show builds and displays the dialog.
 */
package com.qihoo.haosou.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class CommonDialog {
    private final AlertDialog.Builder builder;

    public CommonDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public CommonDialog setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public CommonDialog setMessage(String message) {
        builder.setMessage(message);
        return this;
    }

    public CommonDialog setPositiveButton(String text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public CommonDialog setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    /**
     * Each call creates a new dialog from the same builder, so calling show twice displays two
     * dialogs.
     */
    public void show() {
        builder.show();
    }
}
