/*
 * Main-thread failure feedback for a plugin play attempt: it shows a short toast, then runs script
 * in the page.
 */
package com.qihoo.haosou.jsInterface;

import android.widget.Toast;

import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;

class PlayFailedTask implements Runnable {
    /**
     * Back-reference used to reach the JsVideo bridge and through it the WebView.
     */
    final PluginPlayTask outer;

    PlayFailedTask(PluginPlayTask outer) {
        this.outer = outer;
    }

    public void run() {
        // Takes its context from the WebView rather than the bridge's mContext, so only setWebview
        // needs to have run.
        Toast.makeText(this.outer.jsVideo.mWebView.getContext(), R.string.video_try_to_plugin_failed, Toast.LENGTH_SHORT).show();
        // hide the injected play button on the page
        this.outer.jsVideo.mWebView.loadUrl("javascript:(function(){var e=document.getElementById('_qihoo_yingshi_play_btn');e&&(e.style.display='none')})();");
    }
}
