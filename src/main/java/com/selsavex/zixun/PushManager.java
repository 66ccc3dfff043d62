/*
 * Static push and page hooks: the push switch is saved as a boolean preference, and page visits
 * become tracker events.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * Stand-in for the push and page-statistics SDK, which can't be had here: it keeps the push
 * switch in the app's preferences and records page starts and ends with the analytics tracker.
 */
public class PushManager {

    private static final String KEY_PUSH_ENABLED = "push_enabled";

    public static void setPushEnabled(Context context, boolean enabled) {
        // Only the stored flag changes here.
        PrefsStore.putBoolean(KEY_PUSH_ENABLED, enabled);
    }

    public static void onPageStart(Context context, String page) {
        // Each call records one event, named page_start here and page_end below, with the page
        // name.
        MyApp.getInstance().getTracker().track("page_start", page);
    }

    public static void onPageEnd(Context context, String page) {
        MyApp.getInstance().getTracker().track("page_end", page);
    }
}
