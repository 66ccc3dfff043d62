/*
 * Static aliases over AppPrefs under older names, plus the screen size taken from the
 * application's display metrics.
 */
package com.selsavex.zixun;

import com.selsavex.zixun.model.user.UserEntity;

/**
 * 当前用户和设备的存储，即 AppPrefs；这里补上旧网页接口用的名字
 */
public class UserSession extends AppPrefs {

    public static UserEntity getUser() {
        return loadUser();
    }

    public static String getCity() {
        return getCityName();
    }

    public static String getPinYin() {
        return getCityPinyin();
    }

    public static String getId() {
        return getDeviceId();
    }

    public static String getIMEI() {
        return getImei();
    }

    public static int getScreenWidth() {
        // Raw pixels, read fresh from the resources on each call.
        return MyApp.getAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return MyApp.getAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
