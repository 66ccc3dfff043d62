/*
 * A single method supplies the Session used for each gateway request.
 */
package com.selsavex.zixun;

/**
 * Gives the auth info that the gateway engine sends and signs with.
 */
public interface AuthInfoProvider {
    Session getAuthInfo();
}
