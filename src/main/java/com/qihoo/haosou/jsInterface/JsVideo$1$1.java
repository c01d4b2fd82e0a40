package com.qihoo.haosou.jsInterface;

import android.widget.Toast;

import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;

class JsVideo$1$1 implements Runnable {
    final JsVideo$1 outer;

    JsVideo$1$1(JsVideo$1 outer) {
        this.outer = outer;
    }

    public void run() {
        Toast.makeText(this.outer.this$0.mWebView.getContext(), R.string.video_try_to_plugin_failed, Toast.LENGTH_SHORT).show();
        // hide the injected play button on the page
        this.outer.this$0.mWebView.loadUrl("javascript:(function(){var e=document.getElementById('_qihoo_yingshi_play_btn');e&&(e.style.display='none')})();");
    }
}
