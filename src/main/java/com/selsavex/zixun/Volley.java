/*
 * Each call builds a fresh RequestQueue; the flag changes nothing.
 */
package com.selsavex.zixun;

/**
 * 建请求队列
 */
public class Volley {

    /** 参数目前不用 */
    public static RequestQueue newRequestQueue(boolean unused) {
        return new RequestQueue();
    }
}
