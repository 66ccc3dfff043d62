/*
 * Single-method result callback that may throw any checked exception.
 */
package com.selsavex.zixun;

/**
 * 请求结果的回调；抛出的异常交给同一订阅的 ErrorConsumer
 */
public interface ResultConsumer<T> {
    void accept(T result) throws Exception;
}
