package com.qihoo.haosou.k;

import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;

public final class d {
    public static final int notification_msearch = R.layout.notification_msearch;
}
