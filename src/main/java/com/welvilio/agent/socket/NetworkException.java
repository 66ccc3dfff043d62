/*
 * Unchecked exception for network failures, built from a message or from a causing throwable.
 */
package com.welvilio.agent.socket;

public final class NetworkException extends RuntimeException {
    private NetworkException(String message, Throwable throwable) {
        super(message, null);
    }

    public NetworkException(Throwable throwable) {
        super(throwable);
    }

    public NetworkException(String message) {
        this(message, null);
    }
}
