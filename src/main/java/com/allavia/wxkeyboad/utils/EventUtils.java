/*
 * Posts an event to the default EventBus, the bus that BaseActivity registers pages with.
 */
package com.allavia.wxkeyboad.utils;

import org.greenrobot.eventbus.EventBus;

public class EventUtils {

    public static void sendEvent(Object event) {
        EventBus.getDefault().post(event);
    }
}
