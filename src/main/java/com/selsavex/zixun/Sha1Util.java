/*
 * Computes the 20-byte SHA-1 digest of a byte array.
 */
package com.selsavex.zixun;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class Sha1Util {

    public static byte[] sha1(byte[] content) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(content);
        } catch (NoSuchAlgorithmException e) {
            // SHA-1 support is wrapped in an unchecked exception so callers need no checked
            // handling.
            throw new RuntimeException(e);
        }
    }
}
