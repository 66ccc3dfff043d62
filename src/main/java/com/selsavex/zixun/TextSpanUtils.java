/*
 * Prepares text for the comment ticker: formatContent turns HTML into trimmed plain text, and
 * buildColoredText wraps text in a span that colours one part.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

/**
 * 评论滚动条里的文字：去掉正文的 HTML 标签，给开头的用户名上色
 */
public class TextSpanUtils {

    /** 正文可能带 HTML，只留纯文本并去掉首尾空白 */
    public static String formatContent(String content) {
        if (TextUtils.isEmpty(content)) {
            return "";
        }
        // Legacy mode parses the HTML, and toString drops the markup that results.
        return Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** text 中第一次出现的 coloredPart 用 colorRes 着色 */
    public static CharSequence buildColoredText(Context context, String text, String coloredPart, int colorRes) {
        SpannableString span = new SpannableString(text);
        // A null or empty part, or one that is not found, leaves the text uncoloured; for example,
        // "ab: hi" with part "ab" colours offsets 0 to 2.
        int start = TextUtils.isEmpty(coloredPart) ? -1 : text.indexOf(coloredPart);
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, colorRes)), start,
                    start + coloredPart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }
}
