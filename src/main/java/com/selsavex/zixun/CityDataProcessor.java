/*
 * Fills in missing group names on the io executor, changing the given CityInfo objects in place.
 * The same list is then handed back on the main thread.
 */
package com.selsavex.zixun;

import android.app.Activity;

import com.selsavex.zixun.model.city.CityInfo;

import java.util.List;
import java.util.Locale;

/**
 * 给城市分组：没有分组名的按拼音首字母，不是字母的归入 "#"；在 io 线程处理，结果在主线程交回
 */
public class CityDataProcessor {

    public interface Callback {
        void onProcessed(List<CityInfo> cities);
    }

    /** 页面传入自己；处理在应用的 io 和主线程执行器上进行，不需要持有它 */
    public CityDataProcessor(Activity activity) {
    }

    public void processCities(final List<CityInfo> cities, final Callback callback) {
        SchedulerProvider.io().execute(() -> {
            for (CityInfo city : cities) {
                if (city.getGroupName() == null || city.getGroupName().isEmpty()) {
                    String py = city.getPinyin() == null ? "" : city.getPinyin().toUpperCase(Locale.ROOT);
                    // For example, pinyin "beijing" gives "B", and "" or "1abc" gives "#".
                    // Uppercasing with Locale.ROOT keeps the result independent of the device
                    // locale.
                    city.setGroupName(!py.isEmpty() && py.charAt(0) >= 'A' && py.charAt(0) <= 'Z' ? py.substring(0, 1) : "#");
                }
            }
            MainScheduler.mainThread().execute(() -> callback.onProcessed(cities));
        });
    }
}
