/*
 * Carries a user's decoration preferences and house details as filled from JSON, each field mapped
 * to a snake_case key through JsonFieldName. Only the stage, style list and house type have
 * setters, so the district, building name, area and decorate type stay as they were read.
 */
package com.selsavex.zixun.model.user;

import com.selsavex.zixun.JsonFieldName;

import java.util.List;

/**
 * 用户的装修偏好（阶段、风格、户型）和房屋信息
 */
public class UserLabelEntity {

    @JsonFieldName("decoration_stage")
    private String decorationStage;
    /**
     * Several styles can be chosen at once; the getter returns this stored list itself, so a
     * caller that edits it changes the entity too.
     */
    @JsonFieldName("decoration_style_list")
    private List<String> decorationStyleList;
    @JsonFieldName("house_type")
    private String houseType;
    @JsonFieldName("district")
    private String district;
    @JsonFieldName("building_name")
    private String buildingName;
    @JsonFieldName("area")
    private String area;
    @JsonFieldName("decorate_type")
    private String decorateType;

    public String getDecorationStage() {
        return decorationStage;
    }

    public void setDecorationStage(String decorationStage) {
        this.decorationStage = decorationStage;
    }

    public List<String> getDecorationStyleList() {
        return decorationStyleList;
    }

    public void setDecorationStyleList(List<String> decorationStyleList) {
        this.decorationStyleList = decorationStyleList;
    }

    public String getHouseType() {
        return houseType;
    }

    public void setHouseType(String houseType) {
        this.houseType = houseType;
    }

    public String getDistrict() {
        return district;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getArea() {
        return area;
    }

    public String getDecorateType() {
        return decorateType;
    }
}
