/*
 * Restores a saved address in a province, city and county picker by chaining lookups: a province
 * found by name leads to its cities and its list position, a city matched by the view's city name
 * leads to its districts and its position, and the view's county name leads to a district
 * position. Each lookup runs on an io or computation scheduler, its result is handled on the main
 * thread, and each subscription is registered through addSubscription. If the view's city or
 * county name is empty, the chain stops at that level.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.Province;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressModel, AddressView> {

    public AddressPresenter(AddressView view) {
        super(AddressModel.getInstance(), view);
    }

    /**
     * Fills the province list only; unlike loadProvinceByName, it starts no city or district
     * lookups.
     */
    public void loadProvinces(){
        addSubscription(model.getProvinces().subscribeOn(SchedulerProvider.io()).observeOn(MainScheduler.mainThread())
                .subscribe(provinces -> {
                    onProvincesLoaded(provinces);
                }));
    }

    private void onProvincesLoaded(List<Province> provinces) throws Exception {
        // A null view or list drops the result without touching the view.
        if (view != null && provinces != null){
            view.showProvinces(provinces);
        }
    }

    public void loadCities(final int provinceId){
        addSubscription(model.getCities(provinceId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(cities -> onCitiesLoaded(provinceId, cities)));
    }

    /**
     * Entry point of the restore chain: onProvinceLoaded starts both loadCities and loadDistrictId
     * with the found province's id.
     */
    public void loadProvinceByName(String provinceName){
        addSubscription(model.getProvinceByName(provinceName)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(province -> onProvinceLoaded(province)));
    }
    public void loadDistricts(final int cityId){
        addSubscription(model.getDistricts(cityId)
                .subscribeOn(SchedulerProvider.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(districts -> onDistrictsLoaded(cityId, districts)));
    }
    /**
     * These pair up with the save and load methods below: getDistrictPosition feeds
     * setCountyIndex, getCityPosition feeds setCityIndex, and getProvincePosition feeds
     * setProvinceIndex.
     */
    private void showProvinceId(Integer integer) throws Exception {
        view.setCountyIndex(integer);
    }

    private void showCityId(Integer integer) throws Exception {
        view.setCityIndex(integer);
    }
    private void showDistrictId(Integer integer) throws Exception {
        view.setProvinceIndex(integer);
    }

    /**
     * Finds the city's position within the province's cities on the computation scheduler and
     * passes it to view.setCityIndex through showCityId.
     */
    public final void saveCityId(final int provinceId, int cityId){
        addSubscription(model.getCityPosition(provinceId, cityId)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(provinceId1 -> showCityId(provinceId1)));
    }

    /**
     * onDistrictsLoaded calls this with a city id as the first argument and the county name. The
     * resulting position ends in view.setCountyIndex.
     */
    public final void saveCityName(final int provinceId, String province){
        addSubscription(model.getDistrictPosition(provinceId, province)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(provinceId1 -> showProvinceId(provinceId1)));
    }

    /**
     * onProvinceLoaded calls this with a province id. The position from getProvincePosition ends
     * in view.setProvinceIndex.
     */
    public final void loadDistrictId(int cityId){
        addSubscription(model.getProvincePosition(cityId)
                .subscribeOn(SchedulerProvider.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(provinceId1 -> showDistrictId(provinceId1)));
    }
    private void onCitiesLoaded(final int provinceId, List<City> cities) throws Exception {
        if (view != null && cities != null){
            view.showCities(cities);
            // The city list is shown first. The named city is looked up only when the view already
            // holds a city name, so an empty name ends the chain here.
            if (!TextUtils.isEmpty(view.getCityName())){
                addSubscription(model.getCityByName(view.getCityName())
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(city -> onCityLoaded(provinceId, city)));
            }
        }
    }

    private void onCityLoaded(final int provinceId, City city) throws Exception {
        // Both a matched city and a non-empty county name are needed to continue. Without a county
        // name, neither the districts nor the city index are loaded.
        if (city != null && !TextUtils.isEmpty(view.getCountyName())){
            loadDistricts(city.id);
            saveCityId(provinceId, city.id);
        }
    }
    private void onProvinceLoaded(Province province) throws Exception {
        if (view != null && province != null){
            loadCities(province.id);
            loadDistrictId(province.id);
        }
    }

    /**
     * The id received here is the city id passed by loadDistricts, so a city with id 12 leads to
     * saveCityName(12, countyName).
     */
    private void onDistrictsLoaded(final int provinceId, List districts) throws Exception {
        if (view != null && districts != null){
            // The position lookup is asynchronous. Its result reaches setCountyIndex only after
            // showCounties below has run on this pass.
            if (!TextUtils.isEmpty(view.getCountyName())){
                saveCityName(provinceId, view.getCountyName());
            }
            view.showCounties(districts);
        }
    }
}
