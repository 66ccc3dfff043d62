/*
 * Singleton of share-platform app settings; every field stays null until init fills all seven at
 * once. A later init overwrites every earlier value, including with null. Only the WeChat id and
 * secret have getters, and those are static reads of the singleton, so callers need not fetch the
 * instance.
 */
package com.selsavex.zixun;

/**
 * 分享平台的应用配置（微信、小程序、QQ、微博），启动时由初始化服务填入
 */
public class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    private String wxAppId;
    private String wxAppSecret;
    private String[] wxMiniProgramUserNames;
    private String qqAppId;
    private String qqAppKey;
    private String weiboAppKey;
    private String weiboAppSecret;

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Must run before getWxAppId or getWxAppSecret, which return null until then.
     */
    public void init(String wxAppId, String wxAppSecret, String[] wxMiniProgramUserNames, String qqAppId,
                     String qqAppKey, String weiboAppKey, String weiboAppSecret) {
        this.wxAppId = wxAppId;
        this.wxAppSecret = wxAppSecret;
        this.wxMiniProgramUserNames = wxMiniProgramUserNames;
        this.qqAppId = qqAppId;
        this.qqAppKey = qqAppKey;
        this.weiboAppKey = weiboAppKey;
        this.weiboAppSecret = weiboAppSecret;
    }

    public static String getWxAppId() {
        return INSTANCE.wxAppId;
    }

    public static String getWxAppSecret() {
        return INSTANCE.wxAppSecret;
    }
}
