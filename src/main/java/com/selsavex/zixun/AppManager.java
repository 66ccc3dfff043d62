/*
 * One shared instance reads the login state from AppPrefs on every call and caches nothing.
 */
package com.selsavex.zixun;

/**
 * 应用的登录状态
 */
public class AppManager {

    private static final AppManager INSTANCE = new AppManager();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return AppPrefs.isLoggedIn();
    }
}
