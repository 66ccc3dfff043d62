/*
 * Groups stateless static helpers shared across the agent; each method stands alone.
 */
package com.welvilio.agent.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Process;
import android.text.TextUtils;

import com.selsavex.zixun.AppForegroundChecker;
import com.selsavex.zixun.IoUtil;

import java.io.Closeable;

public final class CommonUtils {

    public static boolean isEmpty(CharSequence text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNumber(String text) {
        // Matches unsigned digits with at most one fractional part: "12" and "3.5" pass, while
        // "-1", ".5" and "1." fail; null gives false.
        return text != null && text.matches("\\d+(\\.\\d+)?");
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            IoUtil.close(closeable);
        }
    }

    public static String getStorageDirectory() {
        return Environment.getDataDirectory().getPath();
    }

    public static boolean hasPermission(Context context, String permission) {
        // A null context counts as not granted; the check is made for this process's pid and uid.
        return context != null && context.checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 本进程是否在前台
     */
    public static boolean isAppForeground(Context context) {
        return AppForegroundChecker.isForeground(context);
    }

    /**
     * 毫秒差换成微秒
     */
    public static long elapsedUs(long ms) {
        // 3 ms gives 3000 µs.
        return ms * 1000L;
    }

    /**
     * 时钟回拨得到的负时长记为 0
     */
    public static long normalizeDuration(long us) {
        // -20 gives 0, and 150 stays 150.
        return Math.max(us, 0L);
    }
}
