/*
 * Adds and removes drawables and views that are drawn above a view group's own children.
 */
package com.selsavex.zixun;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * An overlay over a view group: drawables and views drawn above its children.
 */
public interface ViewAttachListener {

    void addDrawable(Drawable drawable);

    void removeDrawable(Drawable drawable);

    void addView(View view);

    void removeView(View view);
}
