/*
 * Passes both the message and the underlying cause straight to VolleyError.
 */
package com.selsavex.common.mricovolley;

/**
 * The request's connect or read timeout ran out.
 */
public class TimeoutError extends VolleyError {
    public TimeoutError(String message, Throwable reason) {
        super(message, reason);
    }
}
