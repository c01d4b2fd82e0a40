package com.qihoo.haosou.k;

import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;

public final class b {
    public static final int notify_logo = R.drawable.notify_logo;
}
