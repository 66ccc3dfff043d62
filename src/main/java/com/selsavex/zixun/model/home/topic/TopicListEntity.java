/*
 * Holds the topics of one response; the field is exposed as getList and setList, but its
 * JsonFieldName key is records.
 */
package com.selsavex.zixun.model.home.topic;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class TopicListEntity {

    @JsonFieldName("records")
    private List<TopicEntity> mList;

    public List<TopicEntity> getList() {
        return mList;
    }

    public void setList(List<TopicEntity> list) {
        mList = list;
    }
}
