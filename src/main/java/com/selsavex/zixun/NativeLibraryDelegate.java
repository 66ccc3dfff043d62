package com.selsavex.zixun;

/**
 * Loads native libraries for NativeLoader.
 */
public interface NativeLibraryDelegate {

    /** whether the library loaded */
    boolean loadLibrary(String library);
}
