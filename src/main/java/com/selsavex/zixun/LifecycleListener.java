/*
 * Implementers get start, pause and stop callbacks; there is no resume or destroy callback.
 */
package com.selsavex.zixun;

/**
 * 页面生命周期的回调
 */
public interface LifecycleListener {

    void onStart();

    void onPause();

    void onStop();
}
