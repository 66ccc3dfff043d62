/*
 * A handle that its holder cancels with dispose and checks with isDisposed.
 */
package com.selsavex.zixun;

/**
 * 一个由持有者负责取消的订阅
 */
public interface Subscription {
    boolean isDisposed();

    void dispose();
}
