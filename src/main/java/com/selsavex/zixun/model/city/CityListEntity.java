/*
 * Server response carrying the full city list and the hot cities, each as CityInfo.
 */
package com.selsavex.zixun.model.city;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

import java.util.List;

/**
 * 城市列表：全部城市和热门城市
 */
public class CityListEntity extends BaseEntity {

    private List<CityInfo> cities;
    /**
     * The JSON key is hot_cities; the annotation maps it onto the camel-case field.
     */
    @JsonFieldName("hot_cities")
    private List<CityInfo> hotCities;

    public List<CityInfo> getCities() {
        return cities;
    }

    public List<CityInfo> getHotCities() {
        return hotCities;
    }

    /**
     * Only the full list has a setter, so callers can replace it after loading.
     */
    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }
}
