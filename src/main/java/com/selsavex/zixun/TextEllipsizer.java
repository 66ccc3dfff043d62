package com.selsavex.zixun;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 文字超出行数时以省略号结尾
 */
public class TextEllipsizer {

    public static void ellipsize(TextView textView, int maxLines) {
        textView.setMaxLines(maxLines);
        textView.setEllipsize(TextUtils.TruncateAt.END);
    }
}
