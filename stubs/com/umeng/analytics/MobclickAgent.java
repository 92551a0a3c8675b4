// Stand-in for the Umeng analytics SDK: counts events per id in memory and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {

    private static final Map<String, Integer> EVENT_COUNTS = new HashMap<>();

    public static synchronized void onEvent(Context context, String eventId, String label) {
        Integer count = EVENT_COUNTS.get(eventId);
        EVENT_COUNTS.put(eventId, count == null ? 1 : count + 1);
    }
}
