/*
 * Wraps the records array of a response as a list of stages; it is the outermost level of the
 * chain stage list, stage, category.
 */
package com.selsavex.zixun.model.raiders;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class RaidersStageListEntity {
    @JsonFieldName("records")
    private List<RaidersStageEntity> mRaidersStageList;

    public List<RaidersStageEntity> getRaidersStageList() {
        return mRaidersStageList;
    }

    public void setRaidersStageList(List<RaidersStageEntity> raidersStageList) {
        mRaidersStageList = raidersStageList;
    }
}
