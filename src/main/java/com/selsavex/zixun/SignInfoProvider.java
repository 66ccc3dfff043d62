/*
 * One-method source of SignInfo; callers must handle a null result.
 */
package com.selsavex.zixun;

import com.selsavex.common.qopenengine.SignInfo;

/**
 * Gives the gateway's current signing keys, or null when there are none.
 */
public interface SignInfoProvider {
    SignInfo getSignInfo();
}
