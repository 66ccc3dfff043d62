/*
 * Immutable pair of a result and a failure cause; StatisticsManager builds it with a null result
 * and the caught Throwable when an image fetch fails.
 */
package com.selsavex.zixun;

/**
 * 一次取图的结果；失败时带原因
 */
public class ResponseResult<T> {

    private final T result;
    private final Throwable failureCause;

    public ResponseResult(T result, Throwable failureCause) {
        this.result = result;
        this.failureCause = failureCause;
    }

    public T getResult() {
        return result;
    }

    public Throwable getFailureCause() {
        return failureCause;
    }
}
