/*
 * Callback interface that delivers one result as a key string and a message string.
 */
package com.selsavex.zixun;

public interface ResultCallback3 extends BaseCallback {
    void onResult(String key, String msg);
}
