/*
 * Values under 10000, negatives included, print as-is; Locale.US keeps a dot, and 99999 rounds to
 * 10.0万.
 */
package com.selsavex.zixun;

import java.util.Locale;

/**
 * 计数的显示：一万以下照写，一万起以“万”为单位留一位小数（12345 为 1.2万）
 */
public class NumberFormatUtils {

    public static String format(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        return String.format(Locale.US, "%.1f万", count / 10000f);
    }
}
