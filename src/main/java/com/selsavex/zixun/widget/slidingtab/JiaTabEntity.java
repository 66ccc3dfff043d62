/*
 * Supplies one tab's title plus icon URLs for its selected and unselected states.
 */
package com.selsavex.zixun.widget.slidingtab;

public interface JiaTabEntity {
    String getTabTitle();

    String getTabSelectedIconUrl();

    String getTabUnselectedIconUrl();
}
