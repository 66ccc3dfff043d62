/*
 * A request whose response body becomes a String for a success listener; the base Request keeps
 * the method, URL and error listener.
 */
package com.selsavex.zixun;

import com.selsavex.common.mricovolley.Request;

import java.nio.charset.StandardCharsets;

/**
 * 请求（默认 GET），响应体按 UTF-8 作为字符串交回
 */
public class StringRequest extends Request<String> {

    private final NetworkResponse.SuccessListener<String> listener;

    public StringRequest(String url, NetworkResponse.SuccessListener<String> listener, NetworkResponse.ErrorListener errorListener) {
        this(0, url, listener, errorListener);
    }

    public StringRequest(int method, String url, NetworkResponse.SuccessListener<String> listener, NetworkResponse.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.listener = listener;
    }

    @Override
    public NetworkResponse<String> parseNetworkResponse(NetworkResponse2 response) {
        // The bytes are always decoded as UTF-8, whatever charset the response headers name.
        return NetworkResponse.success(new String(response.data, StandardCharsets.UTF_8));
    }

    @Override
    public void deliverResponse(String response) {
        // listener must be non-null; it receives the parsed string.
        listener.onResponse(response);
    }
}
