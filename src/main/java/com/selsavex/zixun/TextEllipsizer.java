/*
 * Shortens text either by character count or by letting a TextView cut it at the end after a set
 * number of lines.
 */
package com.selsavex.zixun;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文字超出行数时以省略号结尾
 */
public class TextEllipsizer {

    /** 标题最多的字数 */
    public static final int MAX_TITLE_LENGTH = 20;

    /** 超过 MAX_TITLE_LENGTH 时截短并以省略号结尾 */
    public static String ellipsize(String text) {
        // For example, a 25-character text becomes its first 19 characters plus the ellipsis, 20
        // in all.
        return text.length() <= MAX_TITLE_LENGTH ? text : text.substring(0, MAX_TITLE_LENGTH - 1) + "…";
    }

    public static void ellipsize(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
