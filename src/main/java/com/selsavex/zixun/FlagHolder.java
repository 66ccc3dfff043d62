/*
 * Holds one process-wide static boolean that stays false until some code sets it.
 */
package com.selsavex.zixun;

/**
 * 全局开关持有者，默认为关闭状态
 */
public class FlagHolder {
    public static boolean enabled = false;
}
