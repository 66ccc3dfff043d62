/*
 * Mutable holder of edge, padding and top-margin values; reset has an empty body.
 */
package com.selsavex.zixun;

public final class LayoutBounds {

    public int left, top, right, bottom;
    public int paddingLeft, paddingTop, paddingRight, paddingBottom;
    public int marginTop;
    public synchronized void reset() {
    }
}
