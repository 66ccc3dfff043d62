/*
 * Wrapper over android.util.Log that the other logging classes call into; d, debug and log are the
 * same debug call, and error and the three-argument e are the same error call.
 */
package com.selsavex.zixun;

import android.util.Log;

public class Logger {

    public static void d(String tag, String msg) {
        // String.valueOf turns a null message into the text null before it reaches Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void error(String tag, String msg, Throwable error) {
        Log.e(tag, String.valueOf(msg), error);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable error) {
        error(tag, msg, error);
    }
}
