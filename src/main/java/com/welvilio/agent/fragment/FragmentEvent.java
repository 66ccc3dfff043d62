/*
 * Describes one Fragment lifecycle event and reuses the TraceEvent fields, storing the event type
 * as the method name and the activity as the page name.
 */
package com.welvilio.agent.fragment;

import com.welvilio.agent.trace.TraceEvent;

/**
 * Fragment 的生命周期事件，按 Fragment 的 hash 区分实例
 */
public class FragmentEvent extends TraceEvent {
    public static final String TYPE_CREATE = "Fragment.onCreate";
    public static final String TYPE_START = "Fragment.onStart";
    public static final String TYPE_STOP = "Fragment.onStop";

    private final int hashCode;

    public FragmentEvent(String type, int phase, Object fragment, String activityName) {
        super(type, phase, activityName);
        this.fragmentName = fragment.getClass().getName();
        // Uses the identity hash rather than hashCode, so an overridden equals or hashCode on the
        // Fragment has no effect on it.
        this.hashCode = System.identityHashCode(fragment);
    }

    public final String getType() {
        return getMethodName();
    }

    public final int getHashCode() {
        return hashCode;
    }

    public final String getActivityName() {
        return getPageName();
    }

    public final String getFragmentName() {
        return fragmentName;
    }
}
