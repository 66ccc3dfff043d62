/*
 * Handler that routes messages on the given looper to owner by what code: codes 0 and 1 pass obj
 * as a Long, and code 2 passes only the owner. Other codes are ignored.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class LaunchHandler extends Handler {
    public com.welvilio.agent.h.b owner;

    public LaunchHandler(com.welvilio.agent.h.b owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object obj = msg.obj;
        // A message with a null obj is dropped before the switch, so even code 2, which does not
        // read obj, needs a non-null one.
        if (obj != null) {
            switch(msg.what) {
                case 0:
                    this.owner.a((Long)obj);
                    break;
                case 1:
                    com.welvilio.agent.h.b.a(this.owner, (Long)obj);
                    break;
                case 2:
                    com.welvilio.agent.h.b.a(this.owner);
                    break;
                default:
                    break;
            }

        }
    }
}
