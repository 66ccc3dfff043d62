/*
 * Wraps one page of questions, the InfoQuestionEntity list annotated with the records key, on top
 * of the members inherited from BaseListEntity.
 */
package com.selsavex.zixun.model.qjaccount;

import com.selsavex.zixun.BaseListEntity;
import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class InfoQuestionResultEntity extends BaseListEntity {
    @JsonFieldName("records")
    private List<InfoQuestionEntity> list;

    public List<InfoQuestionEntity> getList() {
        return this.list;
    }

    public void setList(List<InfoQuestionEntity> list) {
        this.list = list;
    }
}
