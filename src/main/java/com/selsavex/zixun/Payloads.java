/*
 * Hands out fixed-size byte arrays: getPayload2 and getPayload3 give 16 bytes, the other six give
 * 32.
 */
package com.selsavex.zixun;

/**
 * Fixed key byte arrays of 32 and 16 bytes; the values here are placeholders.
 */
public final class Payloads {
    public static byte[] getPayload1() {
        // Each call allocates a fresh array, so a caller may overwrite it without affecting later
        // calls.
        return new byte[32];
    }

    public static byte[] getPayload2() {
        return new byte[16];
    }

    public static byte[] getPayload3() {
        return new byte[16];
    }

    public static byte[] getPayload4() {
        return new byte[32];
    }

    public static byte[] getPayload5() {
        return new byte[32];
    }

    public static byte[] getPayload6() {
        return new byte[32];
    }

    public static byte[] getPayload7() {
        return new byte[32];
    }

    public static byte[] getPayload8() {
        return new byte[32];
    }
}
