/*
 * Keeps one process-wide helper that gets a position either from a LocationClient listener or from
 * an IP lookup over HTTP. It then resolves that position to a city through a reverse-geocoding API
 * call. init must run first, or getInstance returns null. The latest coordinates live in latitude
 * and longitude and are persisted to PrefsStore as scaled longs, which the constructor restores.
 * pendingListener is the one listener registered on the client; stopLocation, a new start, a
 * failed city request and a successful city response each stop the client and unregister it.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.welvilio.sdk.agent.engine.external.Instrumented;
import com.welvilio.sdk.agent.engine.external.Retrofit2Instrumentation;
import com.selsavex.zixun.model.city.CityBaiduEntity;
import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.GeoCityEntity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class LocationHelper {
    public static LocationHelper instance;

    /**
     * Returns null until init has been called.
     */
    public static LocationHelper getInstance() {
        return instance;
    }

    public static void init(Context app) {
        // Each call builds a new instance with its own LocationClient and option set.
        instance = new LocationHelper(app);
    }

    public LocationClient locationClient;
    public double latitude = 0d, longitude = 0d;

    /**
     * The single listener currently registered on locationClient, or null; the start, stop and
     * city-response paths replace or clear it.
     */
    public LocationListener pendingListener;

    public LocationHelper(Context app) {
        locationClient = new LocationClient(app);
        // 设置定位条件（含高精度定位模式）
        LocationClientOption option = new LocationClientOption();
        option.ʿ(true);
        option.ˋ(3 * 1000);
        option.ˆ(true);
        option.ˈ(LocationClientOption.LocationMode.Hight_Accuracy);
        option.ˊ(true);
        option.ˉ(true);
        option.ʾ(true);
        locationClient.setLocationOption(option);
        // 经纬度按 1e9 倍存为 long
        latitude = ((double) PrefsStore.getLong("last_lat", 0L)) / 1e9;
        longitude = ((double) PrefsStore.getLong("last_lon", 0L)) / 1e9;
    }

    public void resolveCity(final LocationCallback callback) {
        // Writes the current coordinates back through the setters, so they are persisted before
        // the request and restored on a later launch by the constructor.
        saveLatitude(latitude);
        saveLongitude(longitude);

        HashMap<String, String> params = new HashMap<>();
        // The location parameter is latitude then longitude, joined by a comma, e.g.
        // "39.9042,116.4074".
        params.put("location", latitude + "," + longitude);
        Call<GeoCityEntity> call = ApiClient.createApiService().getCityByLocation(params);
        Callback<GeoCityEntity> cityCallback = new Callback<GeoCityEntity>() {
            @Override
            public void onFailure(Call<GeoCityEntity> call, Throwable t) {
                // On a network failure the client is stopped and the listener released, but the
                // callback is never called.
                locationClient.stop();
                if (pendingListener != null) {
                    locationClient.unregisterLocationListener(pendingListener);
                    pendingListener = null;
                }
            }

            @Override
            public void onResponse(Call<GeoCityEntity> call, Response<GeoCityEntity> response) {
                // The client is stopped on every response, including unsuccessful ones; the
                // listener is released only when the response succeeded.
                locationClient.stop();
                if (response != null && response.isSuccessful()) {
                    GeoCityEntity body = response.body();
                    if (body != null) {
                        if (!TextUtils.isEmpty(body.getCity())) {
                            // The LBS city is saved whenever the body names one, whether or not a
                            // full CityInfo can be built below.
                            CityStorage.saveLbsCity(body.getCity(), body.getAlias());
                        }
                        // 城市名
                        String cityName = body.getAreaCn();
                        // 城市拼音
                        String alias = body.getAreaPy();
                        // A CityInfo is built only when both the name and the pinyin are
                        // non-empty; otherwise the callback is not invoked.
                        if (!TextUtils.isEmpty(cityName) && !TextUtils.isEmpty(alias)) {
                            CityInfo cityInfo = new CityInfo();
                            cityInfo.setCityName(cityName);
                            cityInfo.setPinyin(alias);
                            // With a callback, the caller receives the city and nothing is saved
                            // here; without one, the city is saved to CityStorage.
                            if (callback != null) {
                                callback.onCityResolved(cityInfo);
                            } else {
                                CityStorage.saveCity(cityInfo);
                            }
                        }
                    }
                    if (pendingListener != null) {
                        locationClient.unregisterLocationListener(pendingListener);
                        pendingListener = null;
                    }
                }
            }
        };
        // 通过 Welvilio 探针发起请求
        if (!(call instanceof Call)) {
            call.enqueue(cityCallback);
        } else {
            Retrofit2Instrumentation.enqueue(call, cityCallback);
        }
    }

    public LocationClient getLocationClient() {
        return locationClient;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * Synchronized with the other start and stop methods so that only one listener is registered
     * at a time; any previous listener is stopped and removed first.
     */
    public synchronized void startLocation(LocationListener listener) {
        if (pendingListener != null) {
            locationClient.stop();
            locationClient.unregisterLocationListener(pendingListener);
            pendingListener = null;
        }
        pendingListener = listener;
        //注册监听函数
        locationClient.registerLocationListener(pendingListener);
        locationClient.start();
    }

    public synchronized void startLocationWithCallback(final LocationCallback callback) {
        if (pendingListener != null) {
            locationClient.stop();
            locationClient.unregisterLocationListener(pendingListener);
            pendingListener = null;
        }
        // When the received location passes the non-empty string test, its two coordinates replace
        // latitude and longitude and resolveCity continues, so the callback fires later from the
        // HTTP response.
        pendingListener = new LocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                if (!TextUtils.isEmpty(bdLocation.ᵔ())) {
                    latitude = bdLocation.ⁱ();
                    longitude = bdLocation.ﾞ();
                    resolveCity(callback);
                } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (callback != null) {
                        callback.onCityResolved(null);
                    }
                    locationClient.stop();
                    if (pendingListener != null) {
                        locationClient.unregisterLocationListener(pendingListener);
                        pendingListener = null;
                    }
                } else {
                    if (callback != null) {
                        callback.onCityResolved(null);
                    }
                }
            }
        };
        //注册监听函数
        locationClient.registerLocationListener(pendingListener);
        locationClient.start();
    }

    /**
     * Only a successful response with non-empty x and y moves on to resolveCity; a failure or an
     * incomplete body never calls the callback.
     */
    public synchronized void fetchIpLocation(final LocationCallback callback) {
        Call<CityBaiduEntity> call = ApiClient.createApiService().getCityByIp("http://api.map.baidu.com/location/ip?ak=YOUR_BAIDU_AK&coor=bd09ll");

        Callback<CityBaiduEntity> ipCallback = new Callback<CityBaiduEntity>() {
            @Override
            public void onFailure(Call<CityBaiduEntity> call, Throwable t) {
            }

            @Override
            public void onResponse(Call<CityBaiduEntity> call, Response<CityBaiduEntity> response) {
                if (response != null && response.isSuccessful()) {
                    CityBaiduEntity body = response.body();
                    if (body != null) {
                        CityBaiduEntity.ContentBean content = body.getContent();
                        if (content != null) {
                            CityBaiduEntity.ContentBean.PointBean point = content.getPoint();
                            if (point != null) {
                                if (!TextUtils.isEmpty(point.getX()) && !TextUtils.isEmpty(point.getY())) {
                                    // The point's y becomes latitude and x becomes longitude;
                                    // Double.parseDouble throws NumberFormatException on a
                                    // non-numeric string.
                                    LocationHelper.this.latitude = Double.parseDouble(point.getY());
                                    LocationHelper.this.longitude = Double.parseDouble(point.getX());
                                    resolveCity(callback);
                                }
                            }
                        }
                    }
                }
            }
        };
        // 通过 Welvilio 探针发起请求
        if (!(call instanceof Call)) {
            call.enqueue(ipCallback);
        } else {
            Retrofit2Instrumentation.enqueue(call, ipCallback);
        }
    }

    public void saveLatitude(double latitude) {
        this.latitude = latitude;
        // The cast truncates toward zero, so 39.9042 is stored as 39904200000 and any precision
        // below 1e-9 degree is lost.
        PrefsStore.putLong("last_lat", (long) (latitude * 1e9));
    }

    public void saveLongitude(double longitude) {
        this.longitude = longitude;
        PrefsStore.putLong("last_lon", (long) (longitude * 1e9));
    }

    /**
     * With no pending listener this does nothing and leaves the client as it is.
     */
    public synchronized void stopLocation() {
        if (pendingListener != null) {
            locationClient.stop();
            locationClient.unregisterLocationListener(pendingListener);
            pendingListener = null;
        }
    }

    /**
     * onCityResolved receives null when startLocationWithCallback gets a fix that fails the string
     * test.
     */
    public interface LocationCallback {
        void onCityResolved(CityInfo city);
    }
}
