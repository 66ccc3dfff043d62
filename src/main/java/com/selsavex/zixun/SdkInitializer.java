/*
 * Gives utilities the app context, failing fast with IllegalStateException when MyApp has not been
 * created yet.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 工具类使用的应用上下文
 */
public class SdkInitializer {

    public static void checkInitialized() {
        if (MyApp.getInstance() == null) {
            throw new IllegalStateException("MyApp is not created yet");
        }
    }

    public static Context getContext() {
        // Checked first so a call made before MyApp exists fails with a clear message.
        checkInitialized();
        return MyApp.getAppContext();
    }
}
