/*
 * Holds a parsed result or an error, built only through success or error, which leave the other
 * field null; SuccessListener and ErrorListener are the matching callbacks.
 */
package com.selsavex.zixun;

import com.selsavex.common.mricovolley.VolleyError;

/**
 * 一次请求解析后的结果：成功时带 result，失败时带 error
 */
public class NetworkResponse<T> {

    public interface SuccessListener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }

    public final T result;
    public final VolleyError error;

    private NetworkResponse(T result, VolleyError error) {
        this.result = result;
        this.error = error;
    }

    public static <T> NetworkResponse<T> success(T result) {
        return new NetworkResponse<>(result, null);
    }

    public static <T> NetworkResponse<T> error(VolleyError error) {
        return new NetworkResponse<>(null, error);
    }

    public boolean isSuccess() {
        // Judged by error alone, so success(null) still counts as a success.
        return error == null;
    }
}
