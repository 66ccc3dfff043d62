/*
 * Holds process-wide state in public static fields: the city name, the last known location, the
 * app config and the last update time. Each getter returns what was last set, or null or zero
 * before any set; because the fields are public, callers may also write them directly.
 */
package com.selsavex.zixun;

import android.location.Location;

public class AppGlobals {
    public static String cityName;

    public static Location getLastLocation() {
        return lastLocation;
    }

    public static Location lastLocation;

    public static void setLastLocation(final Location lastLocation) {
        AppGlobals.lastLocation = lastLocation;
    }

    public static String getCityName() {
        return cityName;
    }

    public static void setCityName(final String cityName) {
        AppGlobals.cityName = cityName;
    }

    public static AppConfig getConfig() {
        return config;
    }

    public static void setConfig(final AppConfig config) {
        AppGlobals.config = config;
    }

    public static AppConfig config;

    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static void setLastUpdateTime(final long lastUpdateTime) {
        AppGlobals.lastUpdateTime = lastUpdateTime;
    }

    public static long lastUpdateTime;
}
