/*
 * A volatile flag that dispose sets and isDisposed reads, so the change is seen across threads.
 */
package com.selsavex.zixun;

/**
 * 取消一个订阅；取消后不再回调
 */
public class Disposable implements Subscription {

    private volatile boolean disposed;

    /** 交给持有者保管，由它在销毁时取消 */
    public Subscription track() {
        return this;
    }

    @Override
    public void dispose() {
        disposed = true;
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
