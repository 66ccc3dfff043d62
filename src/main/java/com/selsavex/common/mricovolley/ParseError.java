/*
 * Signals that a received response could not be parsed and can carry that response or a cause;
 * buildErrorResult reports it as -103 when no response is attached.
 */
package com.selsavex.common.mricovolley;

import com.selsavex.zixun.NetworkResponse2;

/**
 * Indicates that the server's response could not be parsed.
 * <p>
 *     说明服务器的返回包无法被解析。
 * </p>
 * 描述：响应解析错误
 */
@SuppressWarnings("serial")
public class ParseError extends VolleyError {
    public ParseError() {
    }

    public ParseError(NetworkResponse2 response) {
        super(response);
    }

    public ParseError(Throwable cause) {
        super(cause);
    }
}
