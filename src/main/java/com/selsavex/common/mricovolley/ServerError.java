/*
 * Error that can carry a server response; when it has one, buildErrorResult uses that statusCode
 * as the code, and otherwise falls to -105.
 */
package com.selsavex.common.mricovolley;

import com.selsavex.zixun.NetworkResponse2;

/**
 * <p>
 *     描述：服务器错误
 * </p>
 */
@SuppressWarnings("serial")
public class ServerError extends VolleyError {
    public ServerError(final NetworkResponse2 networkResponse) {
        super(networkResponse);
    }

    public ServerError() {
        super();
    }
}
