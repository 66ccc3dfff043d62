package com.welvilio.agent.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;

import java.io.Closeable;

import java.util.List;

public final class CommonUtils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNumber(String text) {
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            try {
                if (closeable != null) {
                    closeable.close();
                }
            } catch (Throwable ignored) {
            }
        }
    }

    public static String getStorageDirectory() {
        return Environment.getDataDirectory().getPath();
    }

    public static boolean hasPermission(Context context, String permission) {
        return context != null && context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 本进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.pid == Process.myPid()) {
                return process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    /**
     * 毫秒差换成微秒
     */
    public static long elapsedUs(long ms) {
        return ms * 1000L;
    }

    /**
     * 时钟回拨得到的负时长记为 0
     */
    public static long normalizeDuration(long us) {
        return Math.max(us, 0L);
    }
}
