package com.selsavex.zixun;

/**
 * Hears a FileBitmapDecoder's decoding; no members are called.
 */
public interface DecodeListener {
}
