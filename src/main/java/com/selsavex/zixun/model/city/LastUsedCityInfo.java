/*
 * ORM row in the last_used_city table recording a city the user picked.
 */
package com.selsavex.zixun.model.city;

import info.breezes.orm.annotation.Column;
import info.breezes.orm.annotation.Table;

/**
 * 用户选过的城市，按拼音唯一，timestamp 是最近一次选择的时间
 */
@Table(name = "last_used_city")
public class LastUsedCityInfo {

    @Column(name = "city_name")
    public String cityName;

    @Column(name = "pinyin", uniqueIndex = true)
    public String pinyin;

    @Column(name = "timestamp")
    public long timestamp;

    public LastUsedCityInfo() {
    }

    /**
     * Stamps the current time in epoch milliseconds; the no-argument constructor leaves timestamp
     * at 0.
     */
    public LastUsedCityInfo(String cityName, String pinyin) {
        this.cityName = cityName;
        this.pinyin = pinyin;
        this.timestamp = System.currentTimeMillis();
    }
}
