/*
 * Every method returns null by default, so a page overrides only the value it supplies, and
 * callers must handle null from the rest.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.UserLabelEntity;

import java.util.HashMap;

/**
 * 装修偏好与房屋信息页：引导页交出选好的偏好，房屋信息页交出表单各行
 */
public interface HouseInfoView extends BaseView2 {

    default UserLabelEntity getUserLabel() {
        return null;
    }

    default HashMap collectParams() {
        return null;
    }

    default UserLabelEntity getHouseInfo() {
        return null;
    }
}
