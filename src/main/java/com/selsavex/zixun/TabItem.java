/*
 * Anything shown as a tab supplies its title through getTabTitle.
 */
package com.selsavex.zixun;

/**
 * 标签栏的一项
 */
public interface TabItem {
    String getTabTitle();
}
