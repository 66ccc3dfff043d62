/*
 * Holds one named group of filter items, tied by JsonFieldName annotations to the category_name
 * and label_list keys; TopicFilterListEntity keeps a list of these groups.
 */
package com.selsavex.zixun.model.topic;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class TopicFilterGroupEntity {

    @JsonFieldName("category_name")
    private String mName;

    @JsonFieldName("label_list")
    private List<TopicFilterItemEntity> mItemList;

    /**
     * Returns the stored list itself, so changes made by the caller show up in this group; it
     * stays null until set.
     */
    public List<TopicFilterItemEntity> getItemList() {
        return mItemList;
    }

    public void setItemList(List<TopicFilterItemEntity> itemList) {
        this.mItemList = itemList;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }
}
