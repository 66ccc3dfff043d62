/*
 * Holds one category read from JSON (id, name, selected and unselected icon URLs) and serves it as
 * a tab entry, so a sliding tab strip takes its title and both icons from these same fields.
 */
package com.selsavex.zixun.model.raiders;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.widget.slidingtab.JiaTabEntity;

public class RaidersCategoryEntity implements JiaTabEntity{
    @JsonFieldName(value = "id")
    private int mId;
    @JsonFieldName("category_name")
    private String mName;
    @JsonFieldName("selected_icon_url")
    private String selectedIconUrl;
    @JsonFieldName("icon_url")
    private String iconUrl;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    @Override
    public String getTabSelectedIconUrl() {
        return selectedIconUrl;
    }

    /**
     * Returns the same field as getName, so a name changed through setName also changes the tab
     * title.
     */
    @Override
    public String getTabTitle() {
        return mName;
    }

    @Override
    public String getTabUnselectedIconUrl() {
        return iconUrl;
    }

    public void setId(int mId) {
        this.mId = mId;
    }

    public void setName(String mName) {
        this.mName = mName;
    }
}
