/*
 * Converts the key pair to and from JSON with fastjson: parse fills public_key and salt_key from
 * text, and toString writes them back.
 */
package com.selsavex.common.qopenengine;

import com.alibaba.fastjson.JSON;

/**
 * The gateway's signing keys: the salt mixed into each request's signature and the public key that
 * decrypts encrypted answers. Kept as its JSON text.
 */
public class SignInfo {
    public String public_key;
    public String salt_key;

    public static SignInfo parse(String json) {
        return JSON.parseObject(json, SignInfo.class);
    }

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
