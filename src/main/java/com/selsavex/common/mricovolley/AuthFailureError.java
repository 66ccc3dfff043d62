/*
 * Carries only a message and adds nothing to VolleyError.
 */
package com.selsavex.common.mricovolley;

/**
 * 请求需要认证而拿不到认证信息时的错误
 */
@SuppressWarnings("serial")
public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
