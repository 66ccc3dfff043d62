/*
 * Callbacks for when a tab becomes selected, or is selected again while already selected.
 */
package com.selsavex.zixun;

/**
 * 标签栏选中
 */
public interface TabSelectListener {
    void onTabSelected(int position);

    void onTabReselected(int position);
}
