/*
 * Lets a child page switch the host's bottom navigation to the given item id.
 */
package com.selsavex.zixun;

/**
 * 底部导航的宿主，子页面用它切换标签
 */
public interface NavigationCallback {
    void setSelectedNavItem(int selectedItemId);
}
