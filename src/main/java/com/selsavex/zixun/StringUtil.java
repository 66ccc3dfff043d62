/*
 * A single static helper for URL-encoding parameter values.
 */
package com.selsavex.zixun;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 字符串工具
 */
public class StringUtil {

    /** 按 UTF-8 编码为 URL 参数；null 为空串 */
    public static String encode(String text) {
        try {
            return text == null ? "" : URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform supports UTF-8, so this branch is not expected; it would return
            // the text unencoded.
            return text;
        }
    }
}
