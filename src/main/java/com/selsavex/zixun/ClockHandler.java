/*
 * A Handler subclass that DefaultClock creates, tying a callback to a given looper.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler on the looper a Clock gives out.
 */
public class ClockHandler extends Handler {

    public ClockHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }
}
