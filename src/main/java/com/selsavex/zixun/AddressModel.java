/*
 * Parses the JSON once into a province list, a flat list of all cities, a map from province id to
 * its cities and a map from city id to its counties. Every query wraps a lookup over these in
 * Observable2.fromCallable, so the search runs only when the observable does. Names are matched
 * exactly and the first match wins. Positions index the list stored for the parent id.
 */
package com.selsavex.zixun;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chihane.jdaddressselector.model.City;
import chihane.jdaddressselector.model.County;
import chihane.jdaddressselector.model.Province;

/**
 * 省、市、区县三级地址，读自 assets/address.json（省含 cities，市含 counties）；按 id、名字查找，
 * 位置是在上一级列表里的下标，找不到为 -1
 */
public class AddressModel {

    /**
     * Created on the first getInstance call, under the class lock, from the assets file read
     * through MyApp's instance.
     */
    private static AddressModel instance;

    private final List<Province> provinces = new ArrayList<>();
    private final List<City> allCities = new ArrayList<>();
    private final Map<Integer, List<City>> cities = new HashMap<>();
    private final Map<Integer, List<County>> counties = new HashMap<>();

    public static synchronized AddressModel getInstance() {
        if (instance == null) {
            instance = new AddressModel(FileUtil.readAssetFile(MyApp.getInstance(), "address.json"));
        }
        return instance;
    }

    /**
     * A JSON error stops parsing at that row and is only logged; rows added before it stay, so the
     * model may hold part of the data.
     */
    public AddressModel(String json) {
        try {
            JSONArray provinceRows = new JSONArray(json);
            for (int p = 0; p < provinceRows.length(); p++) {
                JSONObject provinceRow = provinceRows.getJSONObject(p);
                Province province = new Province();
                province.id = provinceRow.getInt("id");
                province.name = provinceRow.getString("name");
                provinces.add(province);
                List<City> cityList = new ArrayList<>();
                // getJSONArray throws when a province lacks cities, as it does below for a city
                // without counties, and that ends the whole parse.
                JSONArray cityRows = provinceRow.getJSONArray("cities");
                for (int c = 0; c < cityRows.length(); c++) {
                    JSONObject cityRow = cityRows.getJSONObject(c);
                    City city = new City();
                    city.id = cityRow.getInt("id");
                    city.name = cityRow.getString("name");
                    cityList.add(city);
                    List<County> countyList = new ArrayList<>();
                    JSONArray countyRows = cityRow.getJSONArray("counties");
                    for (int d = 0; d < countyRows.length(); d++) {
                        County county = new County();
                        county.id = countyRows.getJSONObject(d).getInt("id");
                        county.name = countyRows.getJSONObject(d).getString("name");
                        countyList.add(county);
                    }
                    // Keyed by city id, so a repeated id replaces the earlier county list.
                    counties.put(city.id, countyList);
                }
                // Keyed by province id; a repeated id replaces the earlier city list here too.
                cities.put(province.id, cityList);
                // Keeps every city in file order for name lookups across provinces.
                allCities.addAll(cityList);
            }
        } catch (JSONException e) {
            Logger2.log("address.json: " + e);
        }
    }

    public Observable2<List<Province>> getProvinces() {
        // Emits the model's own list, not a copy, so callers should only read it.
        return Observable2.fromCallable(() -> provinces);
    }

    public Observable2<List<City>> getCities(int provinceId) {
        // An unknown province id makes the callable return null; the same holds for getDistricts
        // with an unknown city id.
        return Observable2.fromCallable(() -> cities.get(provinceId));
    }

    public Observable2<List<County>> getDistricts(int cityId) {
        return Observable2.fromCallable(() -> counties.get(cityId));
    }

    public Observable2<Province> getProvinceByName(String name) {
        return Observable2.fromCallable(() -> {
            for (Province province : provinces) {
                // An exact, case-sensitive match; a null name matches nothing and yields null.
                if (province.name.equals(name)) {
                    return province;
                }
            }
            return null;
        });
    }

    public Observable2<City> getCityByName(String name) {
        return Observable2.fromCallable(() -> {
            // Searches across all provinces, so when two provinces share a city name, the one
            // earlier in the file is returned.
            for (City city : allCities) {
                if (city.name.equals(name)) {
                    return city;
                }
            }
            return null;
        });
    }

    public Observable2<Integer> getProvincePosition(int provinceId) {
        return Observable2.fromCallable(() -> {
            for (int i = 0; i < provinces.size(); i++) {
                if (provinces.get(i).id == provinceId) {
                    // For provinces with ids 11, 12 and 13, id 12 gives 1, and an id not present
                    // gives -1.
                    return i;
                }
            }
            return -1;
        });
    }

    public Observable2<Integer> getCityPosition(int provinceId, int cityId) {
        return Observable2.fromCallable(() -> {
            List<City> list = cities.get(provinceId);
            // The null check in the loop condition sends an unknown province id straight to -1.
            for (int i = 0; list != null && i < list.size(); i++) {
                if (list.get(i).id == cityId) {
                    return i;
                }
            }
            return -1;
        });
    }

    public Observable2<Integer> getDistrictPosition(int cityId, String name) {
        return Observable2.fromCallable(() -> {
            List<County> list = counties.get(cityId);
            for (int i = 0; list != null && i < list.size(); i++) {
                // Counties are matched by name within the city's list, not by id.
                if (list.get(i).name.equals(name)) {
                    return i;
                }
            }
            return -1;
        });
    }
}
