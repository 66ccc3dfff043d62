/*
 * Abstract strategy that places a view at the given left, top, right and bottom edges.
 */
package com.selsavex.zixun;

import android.view.View;

/**
 * Places a view within its parent.
 */
public abstract class BaseViewBoundsSetter {

    public abstract void setBounds(View view, int left, int top, int right, int bottom);
}
