/*
 * A Handler bound to the looper it is given; it unpacks messages for ViewEventService and calls
 * the service's matching static dispatch method with the payload.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.methoddata.MethodData;
import com.welvilio.agent.view.H5EventTracker;

/**
 * Runs the view service's messages on its thread: 1 activity, 2 fragment, 3 method data, 4 H5 page.
 */
public final class ViewHandler extends Handler {

    /**
     * The service that is passed back into each dispatch call.
     */
    private final ViewEventService service;

    public ViewHandler(ViewEventService service, Looper looper) {
        super(looper);
        this.service = service;
    }

    @Override
    public void handleMessage(Message msg) {
        // Messages without a payload are dropped before the switch.
        if (msg.obj == null) {
            return;
        }
        // Each code's payload must be of its matching type, or the cast throws ClassCastException;
        // any other code is ignored.
        switch (msg.what) {
            case 1:
                ViewEventService.dispatchViewData(service, (ActivityEvent) msg.obj);
                break;
            case 2:
                ViewEventService.dispatchTouchData(service, (FragmentEvent) msg.obj);
                break;
            case 3:
                ViewEventService.dispatchActionData(service, (MethodData) msg.obj);
                break;
            case 4:
                ViewEventService.dispatchH5Data(service, (H5EventTracker.H5EventData) msg.obj);
                break;
            default:
                break;
        }
    }
}
