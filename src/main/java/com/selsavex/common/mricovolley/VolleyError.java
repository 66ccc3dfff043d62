/*
 * Base checked exception for request failures, optionally holding the received NetworkResponse2
 * and a network time. QPIEngine.buildErrorResult reads networkResponse first: when it is set, its
 * statusCode becomes the result code whatever the subclass.
 */
package com.selsavex.common.mricovolley;

import com.selsavex.zixun.NetworkResponse2;

/**
 * Exception style class encapsulating Volley errors
 * <p>
 *     Volley错误类中的异常风格封装
 * </p>
 * 描述：Volley 错误异常类
 */
@SuppressWarnings("serial")
public class VolleyError extends Exception {

    private long networkTimeMs;

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }

    public void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    /**
     * Non-null only when the object is built through the NetworkResponse2 constructor; every other
     * constructor sets it to null.
     */
    public final NetworkResponse2 networkResponse;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse2 response) {
        this.networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        this.networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        this.networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
