/*
 * Turns activity lifecycle trace events into "view" events for one page at a time. It reports a
 * load event (model 1) when the page finishes resuming and a stay event (model 2) when the page is
 * paused or flushed. Start-phase create, restart, start and resume events record the first start
 * time and prepare a pending EventBean. The end of resume records the end time and reports the
 * load. The end of pause, or onFlush, calls tryFinish, which reports a missing load first, then
 * the stay, and then resets. startTimeUs and endTimeUs both at zero mean idle, and a load time
 * above the service's cache limit marks the page slow.
 */
package com.welvilio.agent.view;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.core.Agent;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.util.CommonUtils;
import com.welvilio.agent.methoddata.MethodData;
import com.welvilio.agent.trace.TraceEvent;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.selsavex.zixun.ViewEventService;

import java.util.UUID;

public class ViewEventTracker implements ViewEventListener {
    /**
     * Time of the first start-phase event since the last reset; 0 means none.
     */
    private long startTimeUs;
    /**
     * Set when resume finishes and kept until reset, so later resume ends do not report a second
     * load.
     */
    private long endTimeUs;
    /**
     * Regenerated on each load report and reused by the stay report that follows it.
     */
    private String correlationId;
    private String pageName;
    /**
     * 1 after a start-phase create, restart, start or resume event, and 2 once a pause begins;
     * tryFinish back-fills a load report only in state 1.
     */
    private int state;
    private boolean isSlow;
    private EventBean eventBean;// Event being built until it is reported
    private final ViewEventService service;

    public ViewEventTracker(ViewEventService agentService) {
        this.service = agentService;
    }

    @Override
    public final void onActivityEvent(ActivityEvent activityEvent) {
        onTraceEvent(activityEvent);
    }

    public final void onTraceEvent(TraceEvent activityEvent) {
        // The name is overwritten before the phase is checked, so any event, whatever its phase,
        // sets the name used by the next report.
        this.pageName = activityEvent.getPageName();

        switch (activityEvent.getPhase()) {
            case 0:
                handleStartEvent(activityEvent);
                break;
            case 1:
                handleEndEvent(activityEvent);
                break;
            default:
                return;
        }
    }

    private void handleStartEvent(TraceEvent event) {
        if (TraceEvent.ON_CREATE.equals(event.getMethodName()) ||
                TraceEvent.ON_RESTART.equals(event.getMethodName()) ||
                TraceEvent.ON_START.equals(event.getMethodName()) ||
                TraceEvent.ON_RESUME.equals(event.getMethodName())) {

            // Only the first start-phase event after a reset sets the start time, so onCreate
            // through onResume count as one load.
            if (startTimeUs <= 0) {
                createEventBean(event.getEventTime());
                startTimeUs = event.getTimeUs();
                state = 1;
            }

        } else if (TraceEvent.ON_PAUSE.equals(event.getMethodName())) {
            state = 2;
        }
    }

    private void handleEndEvent(TraceEvent event) {
        if (TraceEvent.ON_RESUME.equals(event.getMethodName()) && endTimeUs <= 0) {
            endTimeUs = event.getTimeUs();
            reportEvent(event.getTimeUs(), event.getEventTime(), 1);
            return;
        }
        if (TraceEvent.ON_PAUSE.equals(event.getMethodName())) {
            if (service != null) {
                service.getTracker().clear();
            }
            tryFinish(event.getTimeUs(), event.getEventTime());
        }
    }

    @Override
    public final void onFlush(long currentTimeUs, long sequenceId) {
        tryFinish(currentTimeUs, sequenceId);
    }

    @Override
    public final void onH5Event(H5EventTracker.H5EventData h5Event) {
    }

    @Override
    public final void onFragmentEvent(FragmentEvent event) {
    }

    /**
     * The unlocked idle check avoids taking the class lock when nothing is open. The locked
     * recheck stops two callers from both reporting the same page.
     */
    private void tryFinish(long endTime, long sequenceId) {
        if (isIdle()) {
            return;
        }

        synchronized (ViewEventTracker.class) {
            if (isIdle()) {
                return;
            }
            // If the page started but its resume never ended, endTime is used as the load end, so
            // a load report still comes before the stay report.
            if (endTimeUs <= 0 && state == 1) {
                endTimeUs = endTime;
                reportEvent(endTime, sequenceId, 1);
            }
            reportEvent(endTime, sequenceId, 2);

            reset();
        }
    }

    //  创建事件bean
    private EventBean createEventBean(long eventTime) {
        if (this.eventBean == null) {
            this.eventBean = new EventBean();
            this.eventBean.mEventType = "view";
            if (service != null) {
                this.eventBean.mEventTime = service.fillTimestamp(eventTime);
            } else {
                this.eventBean.mEventTime = Agent.currentEventTime();
            }

            this.eventBean.mStateIndex = this.eventBean.getStateIndex();
        }

        return this.eventBean;
    }

    //  判断startTimeUs和endTimeUs是否同时等于0
    private boolean isIdle() {
        return this.startTimeUs == 0 && this.endTimeUs == 0;
    }

    //  上报事件
    private void reportEvent(long endTime, long sequenceId, int model) {
        // Reuses the bean prepared at start, or builds a new one timed from sequenceId when none
        // is pending.
        EventBean bean = createEventBean(sequenceId);
        if (bean != null && service != null) {
            bean.uploadStateKey();

            ViewEventInfoBean infoBean = new ViewEventInfoBean();

            infoBean.mModel = model;
            infoBean.mType = 2;
            infoBean.mName = this.pageName;
            infoBean.isCustom = false;

            // This value is used as the load time when either timestamp is missing.
            long dur = 999;
            if (this.startTimeUs == 0 || this.endTimeUs == 0) {
                infoBean.mLoadTimeUs = dur;
            } else {
                // For example, a start at 2,000,000 µs and an end at 2,800,000 µs give 800,000 µs
                // before normalizeDuration.
                dur = CommonUtils.normalizeDuration(this.endTimeUs - this.startTimeUs);
                infoBean.mLoadTimeUs = dur;
            }

            bean.mEventInfo = infoBean;
            infoBean.mIsSlow = this.isSlow;
            if (infoBean.mModel == 1) {
                //生成页面标识
                this.correlationId = UUID.randomUUID().toString();
                // The load time is divided by 1000 before the comparison, so 800,000 µs is
                // compared as 800 against getCacheLimit().
                if (infoBean.mLoadTimeUs / 1000 > service.getCacheLimit()) {
                    if (this.startTimeUs > 0 && this.endTimeUs > 0 && service.getTracker() != null) {
                        infoBean.mIsSlow = true;
                        this.isSlow = true;
                        //设置慢业务数据
                        infoBean.mThreadMethodInfo = service.getTracker().getThreadMethodInfo(this.startTimeUs, this.endTimeUs);
                    }
                }
            } else if (infoBean.mModel == 2) {
                // Stay time runs from the resume end to the given end time, or from 0 when no
                // resume end was recorded.
                infoBean.mStayTimeUs = CommonUtils.normalizeDuration(endTime - this.endTimeUs);
            }
            infoBean.mCorrelationId = this.correlationId;

            LogManager.getLogger().info("ViewService ActivityEvent ct %s st %s et %s name %s",
                    this.startTimeUs, this.endTimeUs, endTime, this.pageName);
            service.addEvent(bean);
            // Dropping the bean makes the next report build a fresh event instead of resending
            // this one.
            this.eventBean = null;
        }
    }

    /**
     * Returns the tracker to idle so the next start-phase event opens a new page; state and
     * pageName are left as they are.
     */
    public final void reset() {
        this.startTimeUs = 0;
        this.endTimeUs = 0;
        this.correlationId = "";
        this.isSlow = false;
        if (service != null && service.getTracker() != null) {
            service.getTracker().clear();
        }
        if (this.eventBean != null) {
            synchronized (ViewEventTracker.class) {
                this.eventBean = null;
            }
        }
    }

    @Override
    public final void onConfigChange(MethodData config) {
    }
}
