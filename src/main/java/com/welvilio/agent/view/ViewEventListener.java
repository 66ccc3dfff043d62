/*
 * Callbacks through which the view trackers and the load-end filter receive fragment, H5,
 * activity, configuration and flush notifications.
 */
package com.welvilio.agent.view;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.methoddata.MethodData;

public interface ViewEventListener {

     void onFragmentEvent(FragmentEvent event);

     void onH5Event(H5EventTracker.H5EventData data);

     void onConfigChange(MethodData data);

     void onActivityEvent(ActivityEvent event);

     void onFlush(long timeMs, long timeUs);
}
