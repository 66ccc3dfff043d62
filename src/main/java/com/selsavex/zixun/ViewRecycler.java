/*
 * Keeps two pools of detached wheel item views. Views for valid positions, or for any position on
 * a cyclic wheel, go to cachedViews. Views for out-of-range positions on a non-cyclic wheel go to
 * scrapViews. Both lists are created lazily, and the getters pop the oldest view first.
 */
package com.selsavex.zixun;

import android.view.View;
import android.widget.LinearLayout;

import antistatic.spinnerwheel.AbstractWheel;

import java.util.LinkedList;
import java.util.List;

public class ViewRecycler {

    public List<View> cachedViews;
    public List<View> scrapViews;
    public AbstractWheel wheel;

    public ViewRecycler(AbstractWheel wheel) {
        this.wheel = wheel;
    }

    /**
     * When the cache is null a new LinkedList is created, so callers must store the returned list.
     */
    public final List<View> addToList(View view, List<View> cache) {
        List<View> result = cache;
        if (cache == null) {
            result = new LinkedList<>();
        }
        result.add(view);
        return result;
    }

    /**
     * Removes and returns the head of the list; returns null for a null or empty list.
     */
    public final View pollFirstView(List<View> list) {
        if (list != null && list.size() > 0) {
            View result = list.get(0);
            list.remove(0);
            return result;
        }
        return null;
    }

    public void clearViews() {
        if (cachedViews != null) {
            cachedViews.clear();
        }
        if (scrapViews != null) {
            scrapViews.clear();
        }
    }

    public View getScrapView() {
        return pollFirstView(scrapViews);
    }

    public View getCachedView() {
        return pollFirstView(cachedViews);
    }

    /**
     * When a child is removed, i stays put because the next child shifts into that slot. Removing
     * leading children moves the first item number forward. For example, with first 3 and range
     * 5–6, children 3 and 4 are removed and 5 returns.
     */
    public int recycleItems(LinearLayout layout, int firstItemNumber, ItemRange range) {
        int index = firstItemNumber;
        for (int i = 0; i < layout.getChildCount(); ) {
            if (!range.contains(index)) {
                recycleView(layout.getChildAt(i), index);
                layout.removeViewAt(i);
                if (i == 0) {
                    firstItemNumber++;
                }
            } else {
                i++;
            }
            index++;
        }
        return firstItemNumber;
    }

    public final void recycleView(View view, int index) {
        int viewType = wheel.getViewAdapter().getItemsCount();

        // Indices outside 0 to count-1 on a non-cyclic wheel have no real item, so their views are
        // scrapped.
        if ((index < 0 || index >= viewType) && !wheel.isCyclic()) {
            scrapViews = addToList(view, scrapViews);
        } else {
            // A negative index is wrapped by adding the count repeatedly; for example, count 10
            // and index -3 give 7.
            while (index < 0) {
                index = viewType + index;
            }
            int type = index % viewType;
            cachedViews = addToList(view, cachedViews);
        }
    }

}
