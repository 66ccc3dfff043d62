package com.igexin.sdk;

import android.content.Context;

/**
 * Stand-in for the Getui push SDK's manager (the Getui push service is not served): with no push
 * service to tell, a feedback message is not delivered and the call answers false.
 */
public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
