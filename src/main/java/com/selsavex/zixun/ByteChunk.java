/*
 * Pairs a byte array, held as given, with its count of valid bytes.
 */
package com.selsavex.zixun;

public final class ByteChunk {
    public final int length;
    public final byte[] data;

    public ByteChunk(byte[] data, int length) {
        this.data = data;
        this.length = length;
    }
}
