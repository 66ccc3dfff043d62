/*
 * Holds one value of type T, which get returns unchanged.
 */
package com.selsavex.zixun;

public class ImageResponse<T> {

    private final T data;

    public ImageResponse(T data) {
        this.data = data;
    }

    public T get() {
        return data;
    }
}
