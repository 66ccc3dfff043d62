package com.selsavex.zixun;

import android.content.Context;

@Deprecated
public class AppInfoUtil {

    @Deprecated
    public static String getAppChannel(Context appContext) {
        // Passes the context straight to ContextHelper.getChannel.
        return ContextHelper.getChannel(appContext);
    }
}
