/*
 * Routes messages on the looper it is given to static dispatch methods of LaunchEventManager,
 * picking the target from msg.what (1 to 5). Codes 1 to 4 cast msg.obj to the type their
 * dispatcher expects, so a sender must attach an object of that exact type or the cast throws.
 * Code 5 carries no payload and calls a() on the owner's time collector. Any other code is
 * ignored.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class AgentMessageHandler extends Handler {

    /**
     * Passed as the first argument to every dispatch call, so all messages for this handler reach
     * this one manager.
     */
    public LaunchEventManager owner;

    public AgentMessageHandler(LaunchEventManager owner, Looper mainLooper) {
        super(mainLooper);
        this.owner = owner;
    }

    @Override
    public final void handleMessage(Message msg) {
        Object object = msg.obj;
        switch (msg.what) {
            case 1:
                // A message of codes 1 to 4 with no object is dropped without a call.
                if (object != null) {
                    LaunchEventManager.dispatchEvent(owner, (com.welvilio.agent.aj.a_2)object);
				}
                break;
			 case 2:
                if (object != null) {
                    LaunchEventManager.dispatchActivityInfo(owner, (com.welvilio.agent.u.a_2)object);
				}
                break;
			 case 3:
                if (object != null) {
                    LaunchEventManager.dispatchViewInfo(owner, (com.welvilio.agent.v.a_2)object);
                }
                break;
			 case 4:
                if (object != null) {
                    LaunchEventManager.dispatchThreadInfo(owner, (com.welvilio.agent.i.c)object);
                }
                break;
            case 5:
                // The collector is read twice, so if it can become null between the check and the
                // call, the call throws.
                if (LaunchEventManager.getTimeCollector(owner) != null) {
                    LaunchEventManager.getTimeCollector(owner).a();
                }
                break;
			default:
                break;
		}
	}

}
