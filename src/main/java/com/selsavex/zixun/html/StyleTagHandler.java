/*
 * Html.TagHandler that turns bold and italic tags into StyleSpans and ignores every other tag. An
 * opening tag leaves a zero-width SPAN_MARK_MARK marker at the current end of the output. The
 * closing tag finds a matching marker, removes it, and styles the text from the marker's position
 * to the current end.
 */
package com.selsavex.zixun.html;

import android.graphics.Typeface;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.style.StyleSpan;

import org.xml.sax.XMLReader;

/**
 * Html.fromHtml 不认识的强调标签（strong/em 以外的 b、i 变体）按粗体、斜体显示
 */
public class StyleTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        int style;
        if ("bold".equalsIgnoreCase(tag)) {
            style = Typeface.BOLD;
        } else if ("italic".equalsIgnoreCase(tag)) {
            style = Typeface.ITALIC;
        } else {
            return;
        }
        if (opening) {
            // The zero-length mark at the end records where the styled text begins and is matched
            // by flag and style on close.
            output.setSpan(new StyleSpan(style), output.length(), output.length(), Spannable.SPAN_MARK_MARK);
        } else {
            StyleSpan[] marks = output.getSpans(0, output.length(), StyleSpan.class);
            // Walks the array from its end and takes the first marker with the mark flag and the
            // same style, so a closing tag ends one marker only.
            for (int i = marks.length - 1; i >= 0; i--) {
                if (output.getSpanFlags(marks[i]) == Spannable.SPAN_MARK_MARK && marks[i].getStyle() == style) {
                    int start = output.getSpanStart(marks[i]);
                    output.removeSpan(marks[i]);
                    // An empty pair, where the start equals the end, leaves no span at all.
                    if (start != output.length()) {
                        output.setSpan(new StyleSpan(style), start, output.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    break;
                }
            }
        }
    }
}
