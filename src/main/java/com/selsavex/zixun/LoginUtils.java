/*
 * Adds to UserSession a push client id stored under its own key, and returns the device id as the
 * device token.
 */
package com.selsavex.zixun;

/**
 * 登录用户和设备的存储（即 UserSession / AppPrefs），加上推送用的名字
 */
public class LoginUtils extends UserSession {

    private static final String KEY_PUSH_CLIENT_ID = "push_client_id";

    public static void saveClientId(String clientId) {
        PrefsStore.putString(KEY_PUSH_CLIENT_ID, clientId);
    }

    public static String getDeviceToken() {
        return getDeviceId();
    }
}
