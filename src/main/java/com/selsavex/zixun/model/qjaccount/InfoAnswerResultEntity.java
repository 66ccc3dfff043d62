/*
 * Wraps one page of answers, the InfoAnswerEntity list annotated with the records key, on top of
 * the members inherited from BaseListEntity.
 */
package com.selsavex.zixun.model.qjaccount;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class InfoAnswerResultEntity extends BaseListEntity {
    @JsonFieldName("records")
    private List<InfoAnswerEntity> list;

    public List<InfoAnswerEntity> getList() {
        return this.list;
    }

    public void setList(List<InfoAnswerEntity> list) {
        this.list = list;
    }
}
