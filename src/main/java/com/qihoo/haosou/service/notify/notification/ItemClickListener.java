package com.qihoo.haosou.service.notify.notification;

import com.qihoo.haosou.core.c.a.c;

public interface ItemClickListener {
    void onItemClick(c content);
}
