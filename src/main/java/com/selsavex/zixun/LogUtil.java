/*
 * Thin aliases over Logger: two arguments log at debug level, three at error.
 */
package com.selsavex.zixun;

/**
 * 日志（同 Logger）
 */
public class LogUtil {

    public static void log(String tag, String msg) {
        Logger.d(tag, msg);
    }

    public static void log(String tag, String msg, Throwable error) {
        Logger.error(tag, msg, error);
    }
}
