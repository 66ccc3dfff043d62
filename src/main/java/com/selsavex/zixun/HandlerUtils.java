/*
 * Builds a Handler on the calling thread's looper, falling back to the main looper.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static Handler createMainHandler() {
        return Looper.myLooper() == null
                ? new Handler(Looper.getMainLooper())
                : new Handler();
    }
}
