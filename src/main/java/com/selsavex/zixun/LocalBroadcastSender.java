/*
 * Returns the BroadcastRegistry itself for a context; there is no separate sender object.
 */
package com.selsavex.zixun;

import android.content.Context;

/**
 * 进程内广播的发送入口，即 BroadcastRegistry
 */
public class LocalBroadcastSender {

    public static BroadcastRegistry getInstance(Context context) {
        return BroadcastRegistry.get(context);
    }
}
