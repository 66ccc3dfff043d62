/*
 * Tab bar item. getTabTitle returns the public title field, and the two icon ints are set by the
 * constructor but stay public and mutable.
 */
package com.selsavex.zixun.model.post;

import com.selsavex.zixun.TabItem;

/**
 * 标签栏的一项：标题和选中、未选中的图标
 */
public class TabEntity implements TabItem {

    public String title;
    public int selectedIcon;
    public int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }
}
