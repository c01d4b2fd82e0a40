package com.qihoo.haosou.k;

import com.qihoo.haosou.subscribe.v_lvyougonglvejingxuan.R;

public final class c {
    public static final int Layout_notify_msearch = R.id.Layout_notify_msearch;
    public static final int TextView_notify_hotword_1 = R.id.TextView_notify_hotword_1;
    public static final int TextView_notify_hotword_2 = R.id.TextView_notify_hotword_2;
    public static final int notification_refresh_hotword = R.id.notification_refresh_hotword;
    public static final int setting_logo = R.id.setting_logo;
    public static final int voice_logo = R.id.voice_logo;
    public static final int code_logo = R.id.code_logo;
    public static final int code_logo_split = R.id.code_logo_split;
}
