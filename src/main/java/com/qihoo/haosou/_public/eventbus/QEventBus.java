/*
 * Single access point to the library's default, process-wide EventBus, shared by every poster and
 * subscriber.
 */
package com.qihoo.haosou._public.eventbus;

import de.greenrobot.event.EventBus;

public class QEventBus {
    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
