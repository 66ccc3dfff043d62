/*
 * Reads the saved city name from AppPrefs for any page.
 */
package com.selsavex.zixun;

/**
 * 页面共用的已保存数据
 */
public class DataManage {

    public static String readCityName() {
        return AppPrefs.getCityName();
    }
}
