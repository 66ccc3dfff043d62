/*
 * Runs on the given Looper's thread and turns each Message's what code into one static call on the
 * target's class, always passing the stored target. Codes 0 to 2 carry no payload, code 3 also
 * forwards msg.obj, and any other code is dropped.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Forwards messages to the agent's callbacks according to their what code.
 */
public final class AgentHandler extends Handler {

    /**
     * Passed to every dispatched call; being public, reassigning it redirects messages handled
     * afterwards.
     */
    public com.welvilio.agent.an.b target;

    public AgentHandler(com.welvilio.agent.an.b target, Looper looper) {
        super(looper);
        this.target = target;
    }

    // Overload taking an ignored marker byte
    public AgentHandler(com.welvilio.agent.an.b target, Looper looper, byte marker) {
        // The marker byte has no effect; this behaves exactly like the two-argument constructor.
        this(target, looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {

            case 0:
            	com.welvilio.agent.an.b.a(target);
                break;
            case 1:
            	com.welvilio.agent.an.b.b(target);
                break;
            case 2:
            	com.welvilio.agent.an.b.c(target);
                break;
            case 3:
            	// Only this code forwards msg.obj, whose type is whatever the sender put there.
            	com.welvilio.agent.an.b.a(target,msg.obj);
                break;
            default:
                // Unknown codes are ignored without any call.
                return;
        }
    }
}
