package com.selsavex.zixun;

/**
 * 取消一个订阅；取消后不再回调
 */
public class Disposable {

    private volatile boolean disposed;

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
