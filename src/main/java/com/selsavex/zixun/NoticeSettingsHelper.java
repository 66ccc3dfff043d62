/*
 * isNoticeEnabled asks NotificationHelper with the application context; openSettings starts the
 * system's notification settings screen for the activity's own package.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 应用通知的开关：是否开启，打开系统里本应用的通知设置
 */
public class NoticeSettingsHelper {

    public static boolean isNoticeEnabled() {
        return NotificationHelper.getInstance(MyApp.getAppContext()).isEnabled();
    }

    public static void openSettings(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName()));
    }
}
