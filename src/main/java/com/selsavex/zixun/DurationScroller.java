/*
 * Scroller in which every scroll uses one configurable duration, 800 ms by default, or zero when
 * instant is set.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.widget.Scroller;

public class DurationScroller extends Scroller {

    public int duration = 800;

    public int getScrollDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean instant;

    public DurationScroller(Context context) {
        super(context);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy) {
        super.startScroll(startX, startY, dx, dy, instant ? 0 : duration);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The duration argument is ignored in favour of the field, so setDuration also governs
        // scrolls started by framework code.
        super.startScroll(startX, startY, dx, dy, instant ? 0 : this.duration);
    }
}
