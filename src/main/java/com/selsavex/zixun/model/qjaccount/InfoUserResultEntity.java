/*
 * Wraps one InfoUserEntity, annotated with the answer_user key, on top of the members inherited
 * from BaseEntity.
 */
package com.selsavex.zixun.model.qjaccount;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

public class InfoUserResultEntity extends BaseEntity {
    @JsonFieldName("answer_user")
    public InfoUserEntity answerUser;

    public InfoUserEntity getAnswerUser() {
        return this.answerUser;
    }

    public void setAnswerUser(InfoUserEntity answerUser) {
        this.answerUser = answerUser;
    }
}
