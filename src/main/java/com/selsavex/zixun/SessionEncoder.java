/*
 * Encodes a string by passing its default-charset bytes to DigestUtil.digest.
 */
package com.selsavex.zixun;

/**
 * 网页统计用的会话号：内容的 MD5
 */
public class SessionEncoder {

    public static String encode(String value) {
        return DigestUtil.digest(value.getBytes());
    }
}
