/*
 * Both callbacks do nothing by default, so a subclass overrides only the ones it needs.
 */
package com.selsavex.zixun;

import android.graphics.drawable.Animatable;

/**
 * 图片加载的回调，在主线程调用
 */
public abstract class ImageLoadListener<T> {

    public void onFinalImageSet(String id, T imageInfo, Animatable animatable) {
    }

    public void onFailure(String id, Throwable throwable) {
    }
}
