/*
 * Wraps the not_like list of NotInterestEntity items in a plain holder with no Parcel support; the
 * list-taking constructor stores what it is given, and the empty constructor leaves it null.
 */
package com.selsavex.zixun.model.home;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

public class UnInterestModel {

    @JsonFieldName("not_like")
    private List<NotInterestEntity> notLike;

    public UnInterestModel(){}

    public List<NotInterestEntity> getNotLike() {
        return notLike;
    }

    public void setNotLike(List<NotInterestEntity> notLike) {
        this.notLike = notLike;
    }

    public UnInterestModel(List<NotInterestEntity> notLike) {
        this.notLike = notLike;
    }
}
