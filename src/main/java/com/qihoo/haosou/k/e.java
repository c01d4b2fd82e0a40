package com.qihoo.haosou.k;

import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;

public final class e {
    public static final int notify_quick_message_ticket = R.string.notify_quick_message_ticket;
    public static final int set_quick_search = R.string.set_quick_search;
    public static final int app_name = R.string.app_name;
}
