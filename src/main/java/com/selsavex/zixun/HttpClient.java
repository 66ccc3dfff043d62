/*
 * One shared instance holds the city pinyin in a volatile field, so a write on any thread is seen
 * by later reads; it is null until set.
 */
package com.selsavex.zixun;

/**
 * 请求头里的当前城市
 */
public class HttpClient {

    private static final HttpClient INSTANCE = new HttpClient();

    private volatile String cityPinyin;

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public void updateCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }
}
