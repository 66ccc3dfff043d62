/*
 * Converts HTML with Html.fromHtml in legacy mode, passing the image getter and tag handler
 * through. A null string gives an empty SpannableString and never reaches fromHtml.
 */
package com.selsavex.zixun;

import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;

/**
 * 把评论里的 HTML 转成可显示的文字，图片交给 imageGetter，自定义标签交给 tagHandler
 */
public class HtmlParser {

    public static Spanned parse(String html, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        if (html == null) {
            return new SpannableString("");
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}
