/*
 * Single-method callback that hands one result of type T to its receiver.
 */
package com.selsavex.zixun;

public interface ResultCallback2<T> {
    void onResult(T result);
}
