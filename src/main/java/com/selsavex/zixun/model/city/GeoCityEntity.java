/*
 * Reverse-geocoding response that maps a position to a city name, its alias and the matching site
 * city.
 */
package com.selsavex.zixun.model.city;

import com.selsavex.zixun.JsonFieldName;
import com.selsavex.zixun.model.BaseEntity;

/**
 * 经纬度解析出的城市：city/alias 是定位城市，area_cn/area_py 是对应的站点城市
 */
public class GeoCityEntity extends BaseEntity {

    private String city;
    private String alias;
    /**
     * JsonFieldName maps the snake-case keys area_cn and area_py onto these camel-case fields.
     */
    @JsonFieldName("area_cn")
    private String areaCn;
    @JsonFieldName("area_py")
    private String areaPy;

    public String getCity() {
        return city;
    }

    public String getAlias() {
        return alias;
    }

    public String getAreaCn() {
        return areaCn;
    }

    public String getAreaPy() {
        return areaPy;
    }
}
