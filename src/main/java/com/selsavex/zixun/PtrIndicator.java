/*
 * Mutable pull state shared by the layout and its header.
 */
package com.selsavex.zixun;

/**
 * 下拉的位置：当前下拉距离和触发刷新的距离
 */
public class PtrIndicator {

    private int currentOffset;
    private int offsetToRefresh;

    public int getCurrentOffset() {
        return currentOffset;
    }

    public void setCurrentOffset(int currentOffset) {
        this.currentOffset = currentOffset;
    }

    public void setOffsetToRefresh(int offsetToRefresh) {
        this.offsetToRefresh = offsetToRefresh;
    }

    /**
     * Reaching the threshold exactly counts; with both values still 0 before measuring, this is
     * already true.
     */
    public boolean isOverOffsetToRefresh() {
        return currentOffset >= offsetToRefresh;
    }
}
