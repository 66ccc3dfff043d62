/*
 * Pairs the BaseEntity fields with a public list of DrawOutQuestionEntity results, reachable
 * directly or through its getter and setter.
 */
package com.selsavex.zixun.model.task_center;

import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

public class DrawOutQuestionResult extends BaseEntity{
    public List<DrawOutQuestionEntity> result;

    public List<DrawOutQuestionEntity> getResult() {
        return result;
    }

    public void setResult(List<DrawOutQuestionEntity> result) {
        this.result = result;
    }
}
