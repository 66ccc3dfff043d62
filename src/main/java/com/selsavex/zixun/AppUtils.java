/*
 * Static lookups of version, package and screen size, each guarded against a null Context.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * 应用和屏幕信息；context 为空时返回空串或 -1
 */
public class AppUtils {

    public static String getVersionName(Context context) {
        if (context == null) {
            return "";
        }
        try {
            // versionName can be null when none is set, so it is mapped to an empty string.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    public static int getScreenHeight(Context context) {
        // Gives the pixel size from the current display metrics, where -1 marks a missing context
        // and never a real size.
        return context == null ? -1 : context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context == null ? -1 : context.getResources().getDisplayMetrics().widthPixels;
    }

    public static String getOsVersion(Context context) {
        // Context is not read here; a release of 13 gives "Android13", with no space.
        return "Android" + Build.VERSION.RELEASE;
    }
}
