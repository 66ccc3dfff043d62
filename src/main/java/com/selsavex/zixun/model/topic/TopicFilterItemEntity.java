/*
 * One selectable filter item with a name and a level from annotated keys, plus a selection flag
 * that has no annotation key and is set locally.
 */
package com.selsavex.zixun.model.topic;

import com.selsavex.zixun.JsonFieldName;

public class TopicFilterItemEntity {

    @JsonFieldName("label_name")
    private String mName;

    @JsonFieldName("level")
    private String mLevel;

    private boolean mIsSelected;

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean isChecked) {
        this.mIsSelected = isChecked;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TopicFilterItemEntity && getName().equals(((TopicFilterItemEntity)o).getName());
    }

    public String getLevel() {
        return mLevel;
    }

    public void setLevel(String level) {
        this.mLevel = level;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
