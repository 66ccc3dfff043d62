package com.selsavex.zixun;

/**
 * Callbacks of a task that produces a result of type I, with its progress (0 to 1).
 */
public abstract class ProgressCallback<I> {
    public abstract void onComplete();

    public abstract void onFailure(Throwable e);

    public abstract void onProgress(float progress);
}
