/*
 * Process-wide state for the app: onCreate publishes the instance and then initializes toasts and
 * location, and the static getters reach that instance from anywhere. The connection and init
 * flags are volatile, so a change made on one thread is seen on others.
 */
package com.selsavex.zixun;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口：保存全局状态，初始化存储和定位
 */
public class MyApp extends Application {

    private static MyApp instance;

    /**
     * CT一键登录页的协议勾选状态
     */
    public boolean debugFlag;

    /**
     * Starts as true, so the app counts as connected until told otherwise.
     */
    private volatile boolean connected = true;
    private volatile boolean initialized;
    private String sessionToken;
    /** 我的频道，频道页改过之后的顺序 */
    private java.util.List<com.selsavex.zixun.model.ChannelEntity> channels = new java.util.ArrayList<>();
    private String adImagePath;
    private final AnalyticsTracker tracker = new AnalyticsTracker();

    /** 首页网页里点了链接、回来时还没处理 */
    public static boolean pendingResume;

    public static MyApp getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        // Only valid after onCreate has run; before that instance is null and this throws, as does
        // getAppId.
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init calls so anything they do through getInstance already sees this
        // application.
        instance = this;
        ToastUtils.init(this);
        LocationHelper.init(this);
    }

    public AnalyticsTracker getTracker() {
        return tracker;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    private final PushHelper pushHelper = new PushHelper();

    public PushHelper getPushHelper() {
        return pushHelper;
    }

    /** 应用是否在前台 */
    public boolean isAppForeground() {
        return AppForegroundChecker.isForeground(this);
    }

    /** 在应用的网页页面里打开 url（应用不在前台时另起任务） */
    public void openWebPage(String url) {
        LinkRouter.openUrl(this, url);
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public java.util.List<com.selsavex.zixun.model.ChannelEntity> getChannels() {
        // Returns the stored list itself, so callers edit it in place.
        return channels;
    }

    public void setChannels(java.util.List<com.selsavex.zixun.model.ChannelEntity> channels) {
        // Copies the caller's list, so later changes to it do not reach the app; a null argument
        // throws.
        this.channels = new java.util.ArrayList<>(channels);
    }

    public static String getAppId() {
        // Returns the package name as the app id.
        return instance.getPackageName();
    }

    /**
     * AdLoader存入的广告图片路径
     */
    public String getAdImagePath() {
        return adImagePath;
    }

    public void setAdImagePath(String adImagePath) {
        this.adImagePath = adImagePath;
    }
}
