/*
 * Adapts a ViewGroup's overlay to ViewAttachListener, passing each add and remove of drawables and
 * views straight to the ViewGroupOverlay taken at construction; overlay items draw over the
 * group's content without taking part in its layout.
 */
package com.selsavex.zixun;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;

public class ViewGroupOverlayWrapper implements ViewAttachListener{
    public final ViewGroupOverlay overlay;

    public ViewGroupOverlayWrapper(ViewGroup group) {
        overlay = group.getOverlay();
    }

    @Override
    public void addDrawable(Drawable drawable) {
        overlay.add(drawable);
    }

    @Override
    public void removeDrawable(Drawable drawable) {
        overlay.remove(drawable);
    }

    @Override
    public void addView(View view) {
        overlay.add(view);
    }

    @Override
    public void removeView(View view) {
        overlay.remove(view);
    }
}
