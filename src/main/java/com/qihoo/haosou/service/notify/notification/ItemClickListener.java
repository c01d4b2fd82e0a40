/*
 * Callback receiving a chosen HotWord; HotWordManager calls it with the first word it loads.
 */
package com.qihoo.haosou.service.notify.notification;

import com.qihoo.haosou.core.c.a.HotWord;

public interface ItemClickListener {
    void onItemClick(HotWord content);
}
