/*
 * Public-field holder of the gateway app key, secret and session id, whose toString serializes all
 * three fields with fastjson.
 */
package com.selsavex.zixun;

import com.alibaba.fastjson.JSON;

/**
 * The app's identity on the API gateway; its JSON text is the auth_info each request carries.
 */
public class Session {
    public String appKey;
    public String appSecret;
    public String sessionId;

    /**
     * The no-argument constructor lets JSON libraries create the object before setting its fields.
     */
    public Session() {
    }

    public Session(String appKey, String appSecret, String sessionId) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.sessionId = sessionId;
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
