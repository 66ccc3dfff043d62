/*
 * Logs debug messages under the fixed tag LogUtils through Logger.
 */
package com.selsavex.zixun;

/**
 * 日志（同 Logger）
 */
public class LogUtils {

    public static void log(String msg) {
        Logger.d("LogUtils", msg);
    }
}
