/*
 * Builds styled text from segments. of starts a Builder with the first segment, and append adds
 * later ones. setColor and setOnClick style only lastPart, the most recently added segment, so
 * they must follow the append they target. build concatenates the segments in order, and applyTo
 * puts the result on a TextView.
 */
package com.selsavex.zixun;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpannableTextBuilder {

    public static Builder of(String text) {
        return new Builder(text);
    }

    public static class Builder {
        public List<SpannableString> parts;
        public SpannableString lastPart;
        public boolean clickable = false;

        public Builder(String text) {
            if (parts == null) {
                parts = new ArrayList<>();
            }
            lastPart = new SpannableString(text);
            parts.add(lastPart);
        }

        public Builder append(String text) {
            lastPart = new SpannableString(text);
            parts.add(lastPart);
            return this;
        }

        public SpannableStringBuilder build() {
            SpannableStringBuilder sb = new SpannableStringBuilder();
            for (SpannableString part : parts) {
                sb.append(part);
            }
            return sb;
        }

        public void applyTo(TextView textView) {
            // Consumes every long press on the view, whether or not any segment is clickable.
            textView.setOnLongClickListener(v -> true);
            textView.setText(build());
            // ClickableSpan taps are only delivered through LinkMovementMethod, so it is installed
            // once any segment was made clickable.
            if (clickable) {
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }

        public Builder setOnClick(View.OnClickListener listener, boolean isUnderline) {
            ClickableSpan spn = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onClick(widget);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    // Not calling super keeps the span from applying the link colour, so the
                    // segment keeps its own or setColor's colour; only the underline follows
                    // isUnderline.
                    ds.setUnderlineText(isUnderline);
                }
            };
            // The span covers the whole segment and is carried into the builder when build appends
            // the segment.
            lastPart.setSpan(spn, 0, lastPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            clickable = true;
            return this;
        }

        public Builder setColor(int color) {
            ForegroundColorSpan charSpan = new ForegroundColorSpan(color);
            lastPart.setSpan(charSpan, 0, lastPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }
    }

}
