/*
 * Top-level SDK callback result that wraps a status, a message and a TelecomsLoginData payload;
 * every field is read-only.
 */
package com.selsavex.zixun.model.login;

/**
 * 一键登录SDK的回调结果，result 为0表示成功
 */
public class TelecomsLoginEntity {

    private int result;
    private String msg;
    private TelecomsLoginData data;

    public int getResult() {
        return result;
    }

    public String getMsg() {
        return msg;
    }

    public TelecomsLoginData getData() {
        return data;
    }
}
