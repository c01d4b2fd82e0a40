/*
 * Bridge that lets page script ask the app to open a playback plugin URI.
 */
package com.qihoo.haosou.jsInterface;

import android.webkit.JavascriptInterface;

public class JsVideo extends JsInterface {
    @Override
    public boolean canInject() {
        return true;
    }

    /**
     * Runs PluginPlayTask directly on the thread that calls the bridge; only its failure feedback
     * is posted to the main thread.
     */
    @JavascriptInterface
    public void playByPlugin(String pluginUri) {
        new PluginPlayTask(this, pluginUri).run();
    }
}
