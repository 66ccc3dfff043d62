/*
 * Reads the located city's name and pinyin from CityStorage; nothing is cached here.
 */
package com.selsavex.zixun;

/**
 * 定位得到的城市（CityStorage 里存的定位城市）
 */
public class LbsHelper {

    public static String getCity() {
        return CityStorage.getLbsCityName();
    }

    public static String getPinyin() {
        return CityStorage.getLbsCityPinyin();
    }
}
