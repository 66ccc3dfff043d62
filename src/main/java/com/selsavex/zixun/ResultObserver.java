package com.selsavex.zixun;

/**
 * Receives the items and the terminal signal of an asynchronous operation.
 *
 * @param <T> the item type
 */
public interface ResultObserver<T> {

    /**
     * Called with a normal value.
     *
     * @param item
     *            the item
     */
    void onNext(T item);

    /**
     * Called when an error happened.
     *
     * @param error
     *            the exception
     */
    void onError(Throwable error);

    /**
     * Called when there are no more results.
     */
    void onComplete();


}
