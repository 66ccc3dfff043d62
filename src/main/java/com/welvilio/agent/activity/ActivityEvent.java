/*
 * A TraceEvent for activity lifecycle steps whose type constants reuse TraceEvent's callback
 * names; the getters expose the method name as the type and the page name as the parent view.
 */
package com.welvilio.agent.activity;

import com.welvilio.agent.trace.TraceEvent;

/**
 * Activity 的生命周期事件；onResume 结束即页面加载结束
 */
public class ActivityEvent extends TraceEvent {
    public static final String TYPE_CREATE = ON_CREATE;
    public static final String TYPE_START = ON_START;
    public static final String TYPE_LOAD_END = ON_RESUME;

    public ActivityEvent(String type, int phase, String activityName) {
        super(type, phase, activityName);
    }

    public final String getType() {
        return getMethodName();
    }

    public final String getParentView() {
        return getPageName();
    }
}
