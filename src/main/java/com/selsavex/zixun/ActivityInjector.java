/*
 * Static helpers that colour or clear the window's status bar and choose light or dark icons by
 * editing the decor view's system UI flags.
 */
package com.selsavex.zixun;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/**
 * 页面的状态栏：颜色（浅色时用深色图标）或透明
 */
public class ActivityInjector {

    public static void inject(Activity activity) {
        inject(activity, -1);
    }

    /**
     * @param statusBarColor -1 keeps the theme's status bar
     */
    public static void inject(Activity activity, int statusBarColor) {
        // Any other value, including 0, is applied as a colour.
        if (statusBarColor != -1) {
            setStatusBarColor(activity, statusBarColor);
        }
    }

    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.setStatusBarColor(color);
        // Luminance above 0.5 counts as light and gets dark icons: white (1.0) sets the
        // light-status-bar flag, black (0.0) clears it.
        boolean light = Color.luminance(color) > 0.5f;
        View decor = window.getDecorView();
        // Changes only that one bit, so other system UI flags already set stay as they are.
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    public static void setStatusBarTransparent(Activity activity, boolean darkIcons) {
        Window window = activity.getWindow();
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // The layout flags let content draw under the transparent bar; with darkIcons false, an
        // existing light flag is left as it was rather than cleared.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decor.setSystemUiVisibility(darkIcons ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }
}
