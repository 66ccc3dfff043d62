/*
 * Saves the user's chosen city. The city is recorded in a last-used-city table keyed by pinyin,
 * and the current name, pinyin and optional source are written to app preferences. The pinyin is
 * then passed to the HTTP client and the analytics tracker when they exist. A separate pair of
 * preference keys holds the location-based city, which is read back through
 * AppPrefs.getDecryptedPref.
 */
package com.selsavex.zixun;

import android.text.TextUtils;

import com.selsavex.zixun.model.city.CityInfo;
import com.selsavex.zixun.model.city.LastUsedCityInfo;

import java.util.HashMap;

public class CityStorage {

    /**
     * 保存城市，不记录来源
     */
    public static void saveCity(CityInfo cityInfo) {
        // A null source means the CITY_SOURCE key is left out of the map given to saveAll.
        saveCityWithSource(cityInfo, null);
    }

    public static void saveCityWithSource(CityInfo cityInfo, String source) {
        String name = cityInfo.getCityName();
        String pinyin = cityInfo.getPinyin();
        // 保存用户的历史选择
        LastUsedCityInfo lastUsedCityInfo = (LastUsedCityInfo) DbManager.getDbHelper().query(LastUsedCityInfo.class)
                .where("pinyin", pinyin, "=")
                .first();
        // When a row with the same pinyin already exists, only its timestamp is refreshed. Picking
        // a city again therefore updates its history entry instead of adding a second one.
        if (lastUsedCityInfo != null) {
            lastUsedCityInfo.timestamp = System.currentTimeMillis();
            DbManager.getDbHelper().update(lastUsedCityInfo);
        } else {
            DbManager.getDbHelper().insert(new LastUsedCityInfo(name, pinyin));
        }
        HashMap<String, String> settings = new HashMap<>();
        // 保存当前城市
        settings.put("CITY_NAME", name);
        settings.put("CITY_PINYIN", pinyin);
        if (!TextUtils.isEmpty(source)) {
            settings.put("CITY_SOURCE", source);
        }
        AppPrefs.saveAll(settings);
        // Both the HTTP client and the tracker can be null, and each step is skipped when it is.
        if (HttpClient.getInstance() != null) {
            HttpClient.getInstance().updateCityPinyin(pinyin);
        }
        AnalyticsTracker tracker = MyApp.getInstance().getTracker();
        if (tracker != null) {
            tracker.trackCity(pinyin);
        }
    }

    public static void saveCitySource(String source) {
        HashMap<String, String> settings = new HashMap<>();
        // With a null or empty source the map stays empty, and saveAll is called with no entries.
        if (!TextUtils.isEmpty(source)) {
            settings.put("CITY_SOURCE", source);
        }
        AppPrefs.saveAll(settings);
    }

    public static void saveLbsCity(String name, String pinyin) {
        HashMap<String, String> settings = new HashMap<>();
        settings.put("LBS_CITY_NAME", name);
        settings.put("LBS_CITY_PINYIN", pinyin);
        AppPrefs.saveAll(settings);
    }

    /**
     * 获取保存的LBS城市的名字
     */
    public static String getLbsCityName() {
        return AppPrefs.getDecryptedPref("LBS_CITY_NAME");
    }

    /**
     * 获取保存的LBS城市的拼音
     */
    public static String getLbsCityPinyin() {
        return AppPrefs.getDecryptedPref("LBS_CITY_PINYIN");
    }

}
