/*
 * Server response for a posted message, carrying the base status plus the created
 * LeaveMessageEntity.
 */
package com.selsavex.zixun.model.cases;

import com.selsavex.zixun.model.BaseEntity;

/**
 * 提交留言的结果，带新留言
 */
public class ReviewSubmitEntity extends BaseEntity {

    private LeaveMessageEntity comment;

    public LeaveMessageEntity getComment() {
        return comment;
    }
}
