/*
 * Contract for the city list page: progress, loaded cities and an empty state.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.city.CityListEntity;

/**
 * 城市列表页
 */
public interface CityListView {

    void showProgress();

    void hideProgress();

    void onCitiesLoaded(CityListEntity entity);

    void showEmptyView();
}
