/*
 * Logs through Logger; the one-argument forms use the tag Logger2, logError at error level.
 */
package com.selsavex.zixun;

public class Logger2 {

    public static void logError(String msg) {
        Logger.e("Logger2", msg);
    }

    public static void log(String msg) {
        log("Logger2", msg);
    }

    public static void log(String tag, String msg) {
        Logger.d(tag, msg);
    }
}
