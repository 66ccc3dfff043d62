/*
 * Keeps a random device key in PrefsStore, created once and then reused, and derives the device id
 * from it. getImei returns ANDROID_ID, or an empty string when there is none.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 设备标识：首次生成后保存的设备密钥；IMEI读不到（无权限）时用 ANDROID_ID
 */
public class DeviceInfo2 {

    private static final String KEY_DEVICE_KEY = "device_key";

    /**
     * synchronized so two first callers cannot each save a different key.
     */
    public static synchronized String getDeviceKey(Context context) {
        String key = PrefsStore.getString(KEY_DEVICE_KEY, "");
        if (TextUtils.isEmpty(key)) {
            // Gives 32 hex characters: a random UUID without its four hyphens.
            key = UUID.randomUUID().toString().replace("-", "");
            PrefsStore.putString(KEY_DEVICE_KEY, key);
        }
        return key;
    }

    public static String getDeviceId() {
        return DeviceIdUtil.generateDeviceId(getDeviceKey(MyApp.getAppContext()));
    }

    public static String getImei(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }
}
