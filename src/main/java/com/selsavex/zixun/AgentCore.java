/*
 * Collects launch-time records and passes them to three collector objects. The record and send
 * methods post data to launchHandler under a what code, and the static handle methods hand objects
 * to the collectors. launchEvent is shared under the monitor of com.welvilio.agent.ai.a_2.class:
 * setLaunchEvent keeps the first event, and finishLaunch returns it and clears it. pendingCrashes
 * counts the negative timestamps seen by resolveTimestamp, and while it is positive,
 * fixEventTimestamps rewrites the non-positive times in the launch event.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.LaunchEventInfoBean;
import com.welvilio.sdk.agent.business.entity.MethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public class AgentCore {
    public EventBean launchEvent;
    public final AtomicInteger pendingCrashes;
    public String activityName;
    /**
     * Stamped onto every record that recordEvent builds, so it must be set before the record is
     * created.
     */
    public String pageName;
    public final com.welvilio.agent.aj.b timeCollector;
    public final com.welvilio.agent.aj.c threadCollector;
    public final com.welvilio.agent.aj.i methodCollector;
    public Handler launchHandler;

    public AgentCore() {
        pendingCrashes = new AtomicInteger(0);
        timeCollector = new com.welvilio.agent.aj.b(this);
        threadCollector = new com.welvilio.agent.aj.c(this);
        methodCollector = new com.welvilio.agent.aj.i(this);
    }

    public final void recordApplicationStart() {
        // Sends event 1 with the same action that setPageName sends with event 0, and no start or
        // end time.
        this.recordEvent(com.welvilio.agent.u.a_2.k, 1, com.welvilio.agent.d.a_2.a(), com.welvilio.agent.d.a_2.d(), 0L, 0L);
    }

    public final boolean isMethodRecording() {
        return methodCollector.b.get();
    }

    public static com.welvilio.agent.aj.b getTimeCollector(AgentCore core) {
        return core.timeCollector;
    }

    /**
     * Plain records reach methodCollector and timeCollector only, never threadCollector.
     */
    public static void handleEvent(AgentCore core, com.welvilio.agent.aj.a_2 event) {
        core.methodCollector.a(event);
        core.timeCollector.a(event);
    }

    public static void handleThreadInfo(AgentCore core, com.welvilio.agent.i.c info) {
        // records without a page name get the current one
        if (com.welvilio.agent.aw.aa.a((CharSequence) info.a())) {
            info.a(core.pageName);
        }
        // All three collectors receive the same info object, so the page name filled in above
        // reaches each of them.
        core.methodCollector.a(info);
        core.timeCollector.a(info);
        core.threadCollector.a(info);
    }

    public static void handleActivityInfo(AgentCore core, com.welvilio.agent.u.a_2 info) {
        core.activityName = info.a();
        core.methodCollector.a(info);
        core.timeCollector.a(info);
        core.threadCollector.a(info);
    }

    public static void handleViewInfo(AgentCore core, com.welvilio.agent.v.a_2 info) {
        core.methodCollector.a(info);
        core.timeCollector.a(info);
        core.threadCollector.a(info);
    }

    /**
     * Clears the launch event first, then removeCallbacksAndMessages(null) drops every message
     * still queued, so no queued record is delivered after this.
     */
    public final void stopCollectors() {
        this.clearLaunchEvent();
        this.timeCollector.b();
        this.threadCollector.a();
        this.methodCollector.b();
        if (launchHandler != null) {
            launchHandler.removeCallbacksAndMessages(null);
        }
    }

    public final void recordAttachBaseContext() {
        this.recordEvent("attachBaseContext", 1, com.welvilio.agent.d.a_2.a(), com.welvilio.agent.d.a_2.d(), 0L, 0L);
    }

    public final com.welvilio.agent.aj.i getMethodCollector() {
        return methodCollector;
    }

    public final void onTimeStep(int step) {
        this.timeCollector.a(step);
        // Posts code 5 with no payload after updating timeCollector directly on the calling
        // thread.
        this.sendMessage(5, null);
    }

    public final void onThreadStep(int step) {
        this.threadCollector.a(step);
    }

    public final void initHandler() {
        Looper looper = com.welvilio.agent.y.d.a().a("BR-Launch-Thread");
        launchHandler = new AgentMessageHandler(this, looper);
    }

    public final void setLaunchEvent(EventBean event) {
        // The first writer wins, and a later event is ignored until the field is cleared.
        synchronized(com.welvilio.agent.ai.a_2.class) {
            if (launchEvent == null) {
                launchEvent = event;
            }

        }
    }

    public final void setPageName(String name) {
        this.pageName = name;
        this.recordEvent(com.welvilio.agent.u.a_2.k, 0, com.welvilio.agent.d.a_2.a(), com.welvilio.agent.d.a_2.d(), 0L, 0L);
    }

    public final void recordEventWithName(String name, long elapsedRealtime, long timestamp, long startTime, long endTime, String action) {
        this.pageName = name;
        this.recordEvent(action, 0, elapsedRealtime, timestamp, startTime, endTime);
    }

    /**
     * The record is built on the calling thread, so its thread id, name and main-looper flag
     * describe the caller, not the handler thread; it is posted under code 1.
     */
    public final void recordEvent(String action, int event, long elapsedRealtime, long timestamp, long startTime, long endTime) {
        com.welvilio.agent.aj.a_2 record = new com.welvilio.agent.aj.a_2();
        record.a(this.pageName);
        record.c(action);
        record.a(elapsedRealtime);
        record.b(timestamp);
        record.b(event);
        record.d(String.valueOf(Thread.currentThread().getId()));
        record.e(Thread.currentThread().getName());
        record.a(0);
        record.a(Looper.myLooper() == Looper.getMainLooper());
        record.c(startTime);
        record.d(endTime);
        this.sendMessage(1, record);
    }

    public final void clearLaunchEvent() {
        // The unlocked null check skips taking the lock when there is nothing to clear.
        if (launchEvent != null) {
            synchronized(com.welvilio.agent.ai.a_2.class) {
                launchEvent = null;
            }

        }
    }

    /**
     * Each send method posts its argument unchanged under its own code: 2 here, 3 for view info
     * and 4 for thread info.
     */
    public final void sendActivityInfo(com.welvilio.agent.u.a_2 info) {
        this.sendMessage(2, info);
    }

    public final void sendViewInfo(com.welvilio.agent.v.a_2 info) {
        this.sendMessage(3, info);
    }

    public final void sendThreadInfo(com.welvilio.agent.i.c info) {
        this.sendMessage(4, info);
    }

    public final void recordTimeEvent(com.welvilio.agent.t.a_2 event) {
        // Unlike the send methods, this runs on the calling thread and bypasses launchHandler.
        this.threadCollector.a(event);
    }

    public final boolean isThreadRecording() {
        return methodCollector.c.get();
    }

    public final void sendMessage(int what, com.welvilio.agent.f.b obj) {
        try {
            // Posts only when the check against the "BR-Launch-Thread" name passes; any exception
            // is swallowed, so a failed post silently drops the record.
            if (com.welvilio.agent.y.d.a().a("BR-Launch-Thread", launchHandler)) {
                launchHandler.obtainMessage(what, obj).sendToTarget();
            }
        } catch (Exception e) {
        }
    }

    public final EventBean finishLaunch(boolean crashed) {
        // The nested calls below take this same class lock again; Java monitors are reentrant, so
        // this does not deadlock.
        synchronized(com.welvilio.agent.ai.a_2.class) {
            if (crashed) {
                long elapsedRealtime = com.welvilio.agent.d.a_2.a();
                long timestamp = this.resolveTimestamp(0);
                com.welvilio.agent.av.a_2.a().c("LaunchService LaunchEvent happen Crash timeStamp is %s, elapsedRealtime is %s.", timestamp, elapsedRealtime);
                this.methodCollector.a(elapsedRealtime, timestamp);
                this.timeCollector.a(elapsedRealtime, timestamp);
                this.threadCollector.a(elapsedRealtime, timestamp);
            }

            this.fixEventTimestamps();
            // Times are fixed before the event is taken and cleared, so the caller gets the
            // corrected event, or null if none was set.
            EventBean event = launchEvent;
            this.clearLaunchEvent();
            return event;
        }
    }

    /**
     * Example: resolveTimestamp(-3) raises pendingCrashes to 1 and returns -3 unchanged, while
     * resolveTimestamp(1000) leaves the count alone, runs fixEventTimestamps and returns 1000.
     */
    public final long resolveTimestamp(long eventTime) {
        if (eventTime == 0) {
            eventTime = com.welvilio.agent.d.a_2.d();
        }

        if (eventTime < 0) {
            pendingCrashes.incrementAndGet();
        } else {
            this.fixEventTimestamps();
        }

        return eventTime;
    }

    public final void fixEventTimestamps() {
        // Cheap unlocked gate; the null check is repeated inside the lock because clearLaunchEvent
        // may have run in between.
        if (launchEvent != null && pendingCrashes.get() > 0) {
            synchronized(com.welvilio.agent.ai.a_2.class) {
                if (launchEvent == null) {
                    return;
                }

                // Only a negative event time counts against pendingCrashes, and the count drops
                // once per corrected event.
                if (launchEvent.mEventTime < 0L) {
                    pendingCrashes.decrementAndGet();
                    launchEvent.mEventTime = com.welvilio.agent.d.a_2.b(launchEvent.mEventTime);
                }

                // The cast throws ClassCastException if mEventInfo holds another type; a null info
                // or thread list ends the fix after the event time.
                LaunchEventInfoBean lunchEventInfo = (LaunchEventInfoBean)launchEvent.mEventInfo;
                if (lunchEventInfo == null || lunchEventInfo.mThreadMethodInfo == null) {
                    return;
                }

                Iterator threadIterator = lunchEventInfo.mThreadMethodInfo.iterator();

                while(threadIterator.hasNext()) {
                    ThreadMethodInfoBean threadInfoBean = (ThreadMethodInfoBean)threadIterator.next();
                    Iterator methodIterator = threadInfoBean.mMethodInfo.iterator();

                    while(methodIterator.hasNext()) {
                        MethodInfoBean methodInfoBean = (MethodInfoBean)methodIterator.next();
                        // Unlike the event time, a zero start also triggers the rewrite, and the
                        // end is rewritten with it whatever its own value; these rewrites leave
                        // pendingCrashes unchanged.
                        if (methodInfoBean.mStartTimeUs <= 0L) {
                            methodInfoBean.mStartTimeUs = com.welvilio.agent.d.a_2.b(methodInfoBean.mStartTimeUs);
                            methodInfoBean.mEndTimeUs = com.welvilio.agent.d.a_2.b(methodInfoBean.mEndTimeUs);
                        }
                    }
                }
            }
        }

    }
}
