/*
 * Marks the given application as initialized, and that flag is its only effect.
 */
package com.selsavex.zixun;

/**
 * 应用启动后的初始化标记
 */
public class AppBootstrap {

    public static void init(MyApp app) {
        app.setInitialized(true);
    }
}
