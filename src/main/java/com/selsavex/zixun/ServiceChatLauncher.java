/*
 * Opening the customer-service chat always shows a toast and returns false, ignoring the activity
 * and every other argument, so callers must treat the chat as not opened.
 */
package com.selsavex.zixun;

import android.app.Activity;

/**
 * Stand-in for the customer-service chat SDK, which can't be had here: the chat is not
 * available, and the user is told so.
 */
public class ServiceChatLauncher {

    public static boolean launch(Activity activity, String settingId, String title, String extra1, String extra2) {
        ToastUtils.show("在线客服暂不可用");
        return false;
    }
}
