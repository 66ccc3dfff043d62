/*
 * Final fields for a raw response; the constructor stores the given array and map without copying
 * them.
 */
package com.selsavex.zixun;

import java.util.Map;

/**
 * 服务器返回的原始响应：状态码、响应体和响应头
 */
public class NetworkResponse2 {

    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse2(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
