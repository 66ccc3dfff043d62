/*
 * Replaces every URLSpan in a builder with a ClickableSpan over the same range and flags, so
 * tapping a link calls the listener with its URL instead of URLSpan's default opening of it.
 * Clicks only arrive if the TextView uses a movement method such as LinkMovementMethod.
 */
package com.selsavex.zixun;

import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

/**
 * 把文字里的链接换成点击时交给 listener 的 span
 */
public class SpanClickHelper {

    public interface LinkClickListener {
        void onLinkClick(String url);
    }

    public static void bindClick(SpannableStringBuilder builder, final LinkClickListener listener) {
        // getSpans returns an array taken before the loop, so removing and adding spans while
        // iterating does not disturb the iteration.
        for (final URLSpan span : builder.getSpans(0, builder.length(), URLSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            int flags = builder.getSpanFlags(span);
            builder.removeSpan(span);
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // The removed span is captured so its URL is read when the link is tapped.
                    listener.onLinkClick(span.getURL());
                }
            }, start, end, flags);
        }
    }
}
