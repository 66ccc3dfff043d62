/*
 * A presenter pushes each level's list and its chosen index into the view; the index setters take
 * a boxed Integer, as AddressModel's position lookups produce, where -1 means not found.
 */
package com.selsavex.zixun;

import java.util.List;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

/**
 * 省市区选择：三级列表、各级所选位置，以及已选的市和区县名
 */
public interface AddressView {
    void showProvinces(List<Province> provinces);

    void showCities(List<City> cities);

    void showCounties(List<County> counties);

    void setProvinceIndex(Integer index);

    void setCityIndex(Integer index);

    void setCountyIndex(Integer index);

    String getCityName();

    String getCountyName();
}
