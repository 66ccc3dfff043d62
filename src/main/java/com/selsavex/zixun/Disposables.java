package com.selsavex.zixun;

import io.reactivex.disposables.RunnableDisposable;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Utility methods to work with {@link Disposable}s.
 */
public final class Disposables {


    /**
     * Wraps a {@link Runnable} in a {@link Disposable}.
     *
     * @param run the {@link Runnable} to wrap, not null
     * @return the new {@link Disposable} instance
     */
    public static Disposable fromRunnable(Runnable run) {
        // A null runnable is rejected with the message "run is null" before any wrapper is
        // created.
        Preconditions.checkNotNull(run, "run is null");

        return new RunnableDisposable(run);
    }

    /**
     * Returns the shared empty {@link Disposable} instance.
     *
     * @return an empty {@link Disposable} instance
     */
    public static Disposable empty() {
        // Always returns the same shared instance, not a new one per call.
        return EmptyDisposable.INSTANCE;
    }

}
