/*
 * Event carrying the chosen CityInfo; CityHomeChangedEvent extends it.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityInfo;

/**
 * 选了一个城市（只通知，不保存）
 */
public class CityChangeEvent {

    private final CityInfo cityInfo;

    public CityChangeEvent(CityInfo cityInfo) {
        this.cityInfo = cityInfo;
    }

    public CityInfo getCityInfo() {
        return cityInfo;
    }
}
