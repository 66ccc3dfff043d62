/*
 * Encodes the text as UTF-8 and returns DigestUtil's digest of those bytes.
 */
package com.selsavex.zixun;

import java.nio.charset.StandardCharsets;

public class HashUtil {

    public static String hash(String text) {
        return DigestUtil.digest(text.getBytes(StandardCharsets.UTF_8));
    }
}
