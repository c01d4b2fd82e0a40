package com.qihoo.haosou.jsInterface;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.haosou.jump.JumpHelper;

class JsVideo$1 implements Runnable {
    final JsVideo this$0;
    final String val$pluginUri;

    JsVideo$1(JsVideo this$0, String pluginUri) {
        this.this$0 = this$0;
        this.val$pluginUri = pluginUri;
    }

    public void run() {
        if (!new JumpHelper().open(this.this$0.mWebView.getContext(), this.val$pluginUri)) {
            new Handler(Looper.getMainLooper()).post(new JsVideo$1$1(this));
        }
    }
}
