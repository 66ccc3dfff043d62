/*
 * Wraps the house information the server stores for a user; the house_info JSON object is read
 * into a UserLabelEntity.
 */
package com.selsavex.zixun.model.user;

import android.annotation.SuppressLint;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * 服务器保存的房屋信息
 */
@SuppressLint("ParcelCreator")
public class UserPreferenceInfoEntity extends BaseEntity {

    @JsonFieldName("house_info")
    private UserLabelEntity houseInfo;

    public UserLabelEntity getHouseInfo() {
        return houseInfo;
    }
}
