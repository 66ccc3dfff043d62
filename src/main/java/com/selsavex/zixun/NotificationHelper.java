/*
 * getInstance builds a fresh helper on each call, holding the application context rather than the
 * one passed in; isEnabled reports the app-wide notification switch from
 * NotificationManagerCompat.
 */
package com.selsavex.zixun;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * 应用的通知是否已开启
 */
public class NotificationHelper {

    private final Context context;

    private NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static NotificationHelper getInstance(Context context) {
        return new NotificationHelper(context);
    }

    public boolean isEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
