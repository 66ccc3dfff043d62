/*
 * One-method callback that receives a request's ApiResponse wrapper.
 */
package com.selsavex.zixun;

/**
 * 一次请求的结果，在主线程交回
 */
public interface ResponseCallback<T> {
    void onResponse(ApiResponse<T> response);
}
