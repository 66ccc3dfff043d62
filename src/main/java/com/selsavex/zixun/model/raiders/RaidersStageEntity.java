/*
 * Describes a stage with an id, a name read from category_name, and the categories nested under
 * sub_list, each a RaidersCategoryEntity that can serve as a tab.
 */
package com.selsavex.zixun.model.raiders;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class RaidersStageEntity {
    @JsonFieldName(value = "id")
    private int mId;
    @JsonFieldName("category_name")
    private String mName;
    /**
     * Stage and category both read their name from category_name, one level apart.
     */
    @JsonFieldName("sub_list")
    private List<RaidersCategoryEntity> mRaidersCategoryList;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public List<RaidersCategoryEntity> getRaidersCategoryList() {
        return mRaidersCategoryList;
    }

    public void setId(int id) {
        mId = id;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setRaidersCategoryList(List<RaidersCategoryEntity> raidersCategoryList) {
        mRaidersCategoryList = raidersCategoryList;
    }
}
