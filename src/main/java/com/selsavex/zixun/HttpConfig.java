/*
 * One shared instance holds the oaid in a volatile field, so a write on any thread is seen by
 * later reads; it is null until set.
 */
package com.selsavex.zixun;

/**
 * 请求头里的设备信息
 */
public class HttpConfig {

    private static final HttpConfig INSTANCE = new HttpConfig();

    private volatile String oaid;

    public static HttpConfig getInstance() {
        return INSTANCE;
    }

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }
}
