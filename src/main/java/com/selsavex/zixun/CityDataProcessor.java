package com.selsavex.zixun;

import android.app.Activity;

import com.selsavex.zixun.model.city.CityInfo;

import java.util.List;
import java.util.Locale;

/**
 * 给城市分组：没有分组名的按拼音首字母，不是字母的归入 "#"；结果在主线程交回
 */
public class CityDataProcessor {

    public interface Callback {
        void onProcessed(List<CityInfo> cities);
    }

    private final Activity activity;

    public CityDataProcessor(Activity activity) {
        this.activity = activity;
    }

    public void processCities(final List<CityInfo> cities, final Callback callback) {
        new Thread(() -> {
            for (CityInfo city : cities) {
                if (city.getGroupName() == null || city.getGroupName().isEmpty()) {
                    String py = city.getPinyin() == null ? "" : city.getPinyin().toUpperCase(Locale.ROOT);
                    city.setGroupName(!py.isEmpty() && py.charAt(0) >= 'A' && py.charAt(0) <= 'Z' ? py.substring(0, 1) : "#");
                }
            }
            activity.runOnUiThread(() -> callback.onProcessed(cities));
        }).start();
    }
}
