package com.selsavex.zixun;

import android.app.ActivityManager;
import android.content.Context;

import com.selsavex.zixun.common.PhantomTracker;
import com.segment.analytics.ObjectInfo;

/**
 * PhantomTracker 的默认方法实现
 */
public final class TrackerDefaults {
    
    /**
     * 包装统计事件
     *
     * @param tracker 统计工具实例
     * @return 统计会话对象
     */
    public static TrackerSession wrapTracker(PhantomTracker tracker) {
        // Every tracker is wrapped in a NullTrackingInfo; no other session type is returned here.
        return new NullTrackingInfo(tracker);
    }

    /**
     * 统计事件，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     */
    public static void logEvent(PhantomTracker tracker, String label) {
    }

    /**
     * 带信息统计事件，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     * @param info 事件信息
     */
    public static void logEventWithInfo(PhantomTracker tracker, String label, String info, ObjectInfo objectInfo) {
    }

    /**
     * 统计屏幕，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 屏幕标签
     */
    public static void logScreen(PhantomTracker tracker, String label) {
    }

    /**
     * 统计页面，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 页面标签
     */
    public static void logPage(PhantomTracker tracker, String label) {
    }

    /**
     * 统计事件
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     */
    @Deprecated
    public static void trackEvent(PhantomTracker tracker, String label) {
        // Forwards to onPageStart, not trackEvent, with both extra arguments null.
        tracker.onPageStart(label, null, null);
    }

    /**
     * 统计事件（带信息）
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     * @param objectInfo 事件信息
     */
    @Deprecated
    public static void trackObject(PhantomTracker tracker, String label, ObjectInfo objectInfo) {
        // The second argument is always null here.
        tracker.trackEvent(label, null, objectInfo);
    }

    /**
     * 统计屏幕
     *
     * @param tracker 统计工具实例
     * @param label 屏幕标签
     */
    public static void trackScreen(PhantomTracker tracker, String label) {
        // Forwards to onPageEnd with a null second argument.
        tracker.onPageEnd(label, null);
    }

    /**
     * 统计页面
     *
     * @param tracker 统计工具实例
     * @param label 页面标签
     */
    @Deprecated
    public static void trackPage(PhantomTracker tracker, String label) {
        // Forwards to trackCustomEvent with a null second argument.
        tracker.trackCustomEvent(label, null);
    }

    /**
     * 记录错误，默认空实现
     *
     * @param tracker 统计工具实例
     * @param error 错误信息
     */
    public static void logError(PhantomTracker tracker, String error) {
    }

    /**
     * 记录警告，默认空实现
     *
     * @param tracker 统计工具实例
     * @param warning 警告信息
     */
    public static void logWarning(PhantomTracker tracker, String warning) {
    }

    /**
     * 统计信息，默认空实现
     *
     * @param tracker 统计工具实例
     * @param info 统计信息
     */
    public static void logInfo(PhantomTracker tracker, String info) {
    }

    /**
     * 统计事件（带标签和信息），默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     * @param category 事件类别
     * @param objectInfo 事件信息
     */
    public static void logEventWithLabel(PhantomTracker tracker, String label, String category, ObjectInfo objectInfo) {
    }

    /**
     * 统计定时对象，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     * @param timer 定时器
     */
    public static void logTimedObject(PhantomTracker tracker, String label, ObjectInfo timer) {
    }

    /**
     * 统计用户对象，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     * @param user 用户信息
     */
    public static void logUserObject(PhantomTracker tracker, String label, ObjectInfo user) {
    }

    /**
     * 统计自定义事件，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     * @param category 事件类别
     * @param objectInfo 事件信息
     */
    public static void logCustomEvent(PhantomTracker tracker, String label, String category, ObjectInfo objectInfo) {
    }

    /**
     * 记录对象，默认空实现
     *
     * @param tracker 统计工具实例
     * @param label 事件标签
     * @param objectInfo 事件信息
     */
    public static void logObject(PhantomTracker tracker, String label, ObjectInfo objectInfo) {
    }

    /**
     * 设置启用状态，默认空实现
     *
     * @param tracker 统计工具实例
     * @param enabled 是否启用
     */
    public static void setEnabled(PhantomTracker tracker, boolean enabled) {
    }

    /**
     * 创建统计工具实例
     *
     * @param context 上下文
     * @param token 令牌
     * @return 统计工具实例
     */
    public static PhantomTracker createTracker(Context context, String token) {
        // Defaults: the main-process check is on and ua is off.
        return createTrackerInternal(context, token, true, false);
    }

    /**
     * 创建统计工具实例
     *
     * @param context 上下文
     * @param token 令牌
     * @param enabled 为 true 时，非主进程返回替代实例
     * @param ua 传给 RealTracker 的开关
     * @return 统计工具实例
     */
    public static PhantomTracker createTrackerInternal(Context context, String token, boolean enabled, boolean ua) {
        // Only the process whose name equals the package name gets a RealTracker. Other processes
        // get TrackerOptions. If the lookup fails, it returns "", which never equals a package
        // name, so the replacement is used.
        if (enabled && !context.getPackageName().equals(getProcessName(context))) {
            return new TrackerOptions();
        }

        return new PhantomTracker.RealTracker(context, token, ua, null);
    }

    /**
     * 获取进程名称
     *
     * @param context 上下文
     * @return 当前进程名称
     */
    public static String getProcessName(Context context) {
        // Scans the running processes for this pid. Any exception is swallowed and ends in an
        // empty string.
        try {
            int pid = android.os.Process.myPid();
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

            for (android.app.ActivityManager.RunningAppProcessInfo process : am.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    return process.processName;
                }
            }
        } catch (Exception e) {
            // 忽略异常
        }

        // Also returned when no running process matches the pid.
        return "";
    }
}
