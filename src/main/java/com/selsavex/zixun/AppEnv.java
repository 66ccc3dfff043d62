/*
 * Static helpers for the channel and an empty result, keeping no state.
 */
package com.selsavex.zixun;

/**
 * 渠道：系统属性 app.channel，默认 official
 */
public class AppEnv {

    public static String getChannel() {
        return System.getProperty("app.channel", "official");
    }

    /** 回给网页的空结果 */
    public static String emptyResult() {
        return "";
    }
}
