/*
 * ORM-mapped row of the city_info table that also serves as a section header in the city list.
 * Rows are unique by pinyin. header has no Column annotation, so it exists only in memory and is
 * never stored.
 */
package com.selsavex.zixun.model.city;

import info.breezes.orm.annotation.Column;
import info.breezes.orm.annotation.Table;

/**
 * 城市；列表里的分组标题也用它表示（header 为 true，名字是分组名）
 */
@Table(name = "city_info")
public class CityInfo {

    @Column(name = "city_name")
    public String cityName;

    @Column(name = "pinyin", uniqueIndex = true)
    public String pinyin;

    @Column(name = "group_name")
    public String groupName;

    public boolean header;

    public CityInfo() {
    }

    public CityInfo(String cityName) {
        this.cityName = cityName;
    }

    /**
     * Copies the group name into cityName too, so a list that shows getCityName displays the group
     * title for header rows.
     */
    public CityInfo(boolean header, String groupName) {
        this.header = header;
        this.groupName = groupName;
        this.cityName = groupName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * 拼音，与 getPinyin 相同
     */
    public String getCityPy() {
        return pinyin;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isHeader() {
        return header;
    }
}
