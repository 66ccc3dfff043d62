/*
 * Top-level holder for the list of filter groups under the label_category_list key; each group in
 * turn holds its own filter items.
 */
package com.selsavex.zixun.model.topic;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class TopicFilterListEntity {

    @JsonFieldName("label_category_list")
    private List<TopicFilterGroupEntity> mGroupList;

    public List<TopicFilterGroupEntity> getGroupList() {
        return mGroupList;
    }

    public void setGroupList(List<TopicFilterGroupEntity> groupList) {
        this.mGroupList = groupList;
    }
}
