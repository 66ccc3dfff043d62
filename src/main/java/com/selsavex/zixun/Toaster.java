/*
 * Shows a toast on the app context, short or long according to one app-wide switch.
 */
package com.selsavex.zixun;

import android.widget.Toast;

/**
 * 全局提示：短提示或长提示
 */
public class Toaster {

    /**
     * Volatile, so a change made through configure is seen by show on other threads.
     */
    private static volatile boolean longDuration;

    public static void configure(boolean longDuration) {
        Toaster.longDuration = longDuration;
    }

    public static void show(String message) {
        Toast.makeText(MyApp.getAppContext(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
