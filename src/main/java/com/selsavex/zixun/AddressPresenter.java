package com.selsavex.zixun;

import android.text.TextUtils;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.Province;

import java.util.List;

public class AddressPresenter extends BasePresenter<AddressModel, AddressView> {

    public AddressPresenter(AddressView view) {
        super(AddressModel.getInstance(), view);
    }

    public void loadProvinces(){
        // Lookups run on the io scheduler, and results arrive on the main thread.
        addDisposable(model.getProvinces().subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                .subscribe(provinces -> {
                    onProvincesLoaded(provinces);
                }));
    }

    private void onProvincesLoaded(List<Province> provinces) throws Exception {
        // Results that arrive with no view, or as null, are dropped.
        if (view != null && provinces != null){
            view.showProvinces(provinces);
        }
    }

    public void loadCities(final int provinceId){
        addDisposable(model.getCities(provinceId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(cities -> onCitiesLoaded(provinceId, cities)));
    }

    /**
     * Starts a chain. The province leads to its cities and its position. If the view has a city
     * name, the city leads to its districts and city position. If the view has a district name,
     * that name leads to the district position.
     */
    public void loadProvinceByName(String provinceName){
        addDisposable(model.getProvinceByName(provinceName)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(province -> onProvinceLoaded(province)));
    }
    public void loadDistricts(final int cityId){
        addDisposable(model.getDistricts(cityId)
                .subscribeOn(IoScheduler.io())
                .observeOn(MainScheduler.mainThread())
                .subscribe(districts -> onDistrictsLoaded(cityId, districts)));
    }
    /**
     * These pair up with the save and load methods below: getDistrictPosition feeds
     * setDistrictPosition, getCityPosition feeds setCityPosition, and getProvincePosition feeds
     * setProvincePosition.
     */
    private void showProvinceId(Integer integer) throws Exception {
        view.setDistrictPosition(integer);
    }

    private void showCityId(Integer integer) throws Exception {
        view.setCityPosition(integer);
    }
    private void showDistrictId(Integer integer) throws Exception {
        view.setProvincePosition(integer);
    }

    public final void saveCityId(final int provinceId, int cityId){
        // Position lookups run on the computation scheduler, not on io.
        addDisposable(model.getCityPosition(provinceId, cityId)
                .subscribeOn(IoScheduler.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(provinceId1 -> showCityId(provinceId1)));
    }

    public final void saveCityName(final int provinceId, String province){
        addDisposable(model.getDistrictPosition(provinceId, province)
                .subscribeOn(IoScheduler.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(provinceId1 -> showProvinceId(provinceId1)));
    }

    public final void loadDistrictId(int cityId){
        addDisposable(model.getProvincePosition(cityId)
                .subscribeOn(IoScheduler.computation())
                .observeOn(MainScheduler.mainThread())
                .subscribe(provinceId1 -> showDistrictId(provinceId1)));
    }
    private void onCitiesLoaded(final int provinceId, List<City> cities) throws Exception {
        if (view != null && cities != null){
            view.showCities(cities);
            if (!TextUtils.isEmpty(view.getCityName())){
                addDisposable(model.getCityByName(view.getCityName())
                        .subscribeOn(IoScheduler.io())
                        .observeOn(MainScheduler.mainThread())
                        .subscribe(city -> onCityLoaded(provinceId, city)));
            }
        }
    }

    private void onCityLoaded(final int provinceId, City city) throws Exception {
        // Districts and the city position are loaded only when the view also has a district name.
        if (city != null && !TextUtils.isEmpty(view.getDistrictName())){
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
     * Receives the cityId from loadDistricts in its provinceId parameter and passes it on to
     * saveCityName.
     */
    private void onDistrictsLoaded(final int provinceId, List districts) throws Exception {
        if (view != null && districts != null){
            // The district position is looked up only when a district name is present. Districts
            // are shown either way.
            if (!TextUtils.isEmpty(view.getDistrictName())){
                saveCityName(provinceId, view.getDistrictName());
            }
            view.showDistricts(districts);
        }
    }
}
