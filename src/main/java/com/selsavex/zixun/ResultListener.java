/*
 * Three callbacks for a task: float progress, completion without a value, and failure with its
 * Throwable.
 */
package com.selsavex.zixun;

/**
 * Listens to a task whose result is of type O: progress, then completion or failure.
 */
public interface ResultListener<O> {
    void onComplete();

    void onFailure(Throwable e);

    void onProgress(float progress);
}
