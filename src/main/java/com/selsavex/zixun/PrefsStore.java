/*
 * Static accessors over one private preferences file, fetched from the application context on
 * every call. Writes use apply, so readers see them at once while saving to disk happens in the
 * background.
 */
package com.selsavex.zixun;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

/**
 * 应用的键值存储（SharedPreferences）
 */
public class PrefsStore {

    /**
     * Changing this name points every accessor at a different, empty file.
     */
    private static final String NAME = "zxtt_prefs";

    private static SharedPreferences prefs() {
        return MyApp.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        // A missing key reads as the empty string here, not null.
        return getString(key, "");
    }

    public static String getString(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        prefs().edit().remove(key).apply();
    }

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    public static boolean getBoolean(String key, boolean def) {
        return prefs().getBoolean(key, def);
    }

    public static void putBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long def) {
        return prefs().getLong(key, def);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static void putAll(Map<String, String> values) {
        SharedPreferences.Editor editor = prefs().edit();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            editor.putString(entry.getKey(), entry.getValue());
        }
        // All entries go through one edit, so readers see either none of them or all of them.
        editor.apply();
    }
}
