/*
 * Passes each request to the UrlConnectionStack given at construction and returns its raw
 * response; a VolleyError from the stack propagates unchanged to the caller.
 */
package com.selsavex.zixun;

import com.selsavex.common.mricovolley.Request;
import com.selsavex.common.mricovolley.VolleyError;

/**
 * 把请求交给 HTTP 栈发出，得到原始响应
 */
public class NetworkExecutor {

    private final UrlConnectionStack stack;

    public NetworkExecutor(UrlConnectionStack stack) {
        this.stack = stack;
    }

    public NetworkResponse2 performRequest(Request<?> request) throws VolleyError {
        return stack.performRequest(request);
    }
}
