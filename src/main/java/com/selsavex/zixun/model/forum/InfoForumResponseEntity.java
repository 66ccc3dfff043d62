/*
 * Wraps one InfoForumEntity under the key my_circle_info in a BaseEntity subclass. The field is
 * public, so direct access and the getter and setter all reach the same reference.
 */
package com.selsavex.zixun.model.forum;

import android.annotation.SuppressLint;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

@SuppressLint("ParcelCreator")
public class InfoForumResponseEntity extends BaseEntity {

    @JsonFieldName("my_circle_info")
    public InfoForumEntity myCircleInfo;

    public InfoForumEntity getMyCircleInfo() {
        return myCircleInfo;
    }

    public void setMyCircleInfo(InfoForumEntity myCircleInfo) {
        this.myCircleInfo = myCircleInfo;
    }
}
