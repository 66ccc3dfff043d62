/*
 * Logging helpers that prefix a message with the caller's source file and line number, and do
 * nothing unless the static debugEnabled flag is set.
 */
package com.selsavex.zixun;

import android.util.Log;

public class BaiduLog {
    public static String TAG = "BaiduApiAuth";
    public static boolean debugEnabled = false;

    public static String getCallerLocation() {
        // Index 2 skips this method's frame and the logDebug or logError frame, so the location is
        // that of the code that called the logger.
        StackTraceElement stackTraceElement = new Throwable().getStackTrace()[2];
        return stackTraceElement.getFileName() + "[" + stackTraceElement.getLineNumber() + "]";
    }

    public static void logDebug(String str) {
        if (debugEnabled && Thread.currentThread().getStackTrace().length != 0) {
            String str2 = getCallerLocation() + ";" + str;
        }
    }

    public static void logError(String str) {
        if (debugEnabled && Thread.currentThread().getStackTrace().length != 0) {
            Log.e(TAG, getCallerLocation() + ";" + str);
        }
    }
}
