/*
 * Carries the same CityInfo as its parent event.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityInfo;

/**
 * 首页城市换了（已保存）
 */
public class CityHomeChangedEvent extends CityChangeEvent {

    public CityHomeChangedEvent(CityInfo cityInfo) {
        super(cityInfo);
    }
}
