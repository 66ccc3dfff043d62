/*
 * Signals a failed network exchange and can carry a cause or the received response;
 * buildErrorResult maps it to -101 when no response is attached.
 */
package com.selsavex.common.mricovolley;

import com.selsavex.zixun.NetworkResponse2;

/**
 * Indicates that there was a network error when performing a Volley request.
 * <p>
 *     说明在请求过程中发生了网络错误。
 * </p>
 * 描述：网络错误
 */
@SuppressWarnings("serial")
public class NetworkError extends VolleyError {

    public NetworkError() {
    }

    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(NetworkResponse2 response) {
        super(response);
    }

}
