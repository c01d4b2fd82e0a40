/*
 * Tries to open a plugin URI through JumpHelper and, when no activity handles it, schedules
 * PlayFailedTask on the main looper.
 */
package com.qihoo.haosou.jsInterface;

import android.os.Handler;
import android.os.Looper;

import com.qihoo.haosou.jump.JumpHelper;

class PluginPlayTask implements Runnable {
    final JsVideo jsVideo;
    final String pluginUri;

    PluginPlayTask(JsVideo jsVideo, String pluginUri) {
        this.jsVideo = jsVideo;
        this.pluginUri = pluginUri;
    }

    public void run() {
        if (!new JumpHelper().open(this.jsVideo.mWebView.getContext(), this.pluginUri)) {
            // Posting keeps the toast and the loadUrl on the UI thread even when run is called
            // from a bridge thread.
            new Handler(Looper.getMainLooper()).post(new PlayFailedTask(this));
        }
    }
}
