/*
 * Keeps the byte array without copying it, so the caller and getBytes share one array.
 */
package com.selsavex.zixun;

/**
 * 图片的原始字节
 */
public class ImageData {

    private final byte[] bytes;

    public ImageData(byte[] bytes) {
        this.bytes = bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }
}
