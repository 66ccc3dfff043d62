/*
 * Returns the MD5 of a byte array as 32 lowercase hex characters.
 */
package com.selsavex.zixun;

import java.security.MessageDigest;

public class DigestUtil {

    /**
     * MD5，小写十六进制
     */
    public static String digest(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff maps the signed byte to 0..255, and %02x pads it to two digits: 10
                // becomes 0a and -1 becomes ff.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
