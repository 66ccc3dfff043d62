/*
 * Reports H5 page views to a ViewEventService: each incoming page is reported at once as a load
 * with model 1 and kept in a synchronized list of at most 50. When a newer page arrives, the first
 * cached page that started before it was created is reported as a stay with model 2, ending at the
 * new page's creation, and removed. A flush or a phase-1 activity start reports every remaining
 * page as a stay ending at the flush time and empties the list. parentView comes from the latest
 * activity event and is stamped on every report.
 */
package com.welvilio.agent.view;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.methoddata.MethodData;
import com.welvilio.agent.util.CommonUtils;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.selsavex.zixun.ViewEventService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class H5EventTracker implements ViewEventListener {
    /**
     * Model value for load reports; stay reports use 2.
     */
    private static int initialState = 1;
    private static final long cacheLimit = 50;
    private List<H5EventData> h5Events;
    private ViewEventService eventSink;
    private String parentView;

    public H5EventTracker(ViewEventService ves) {
        this.eventSink = ves;
        this.h5Events = Collections.synchronizedList(new ArrayList());
    }

    /**
     * Iterates inside synchronized(h5Events), as a Collections.synchronizedList requires for
     * traversal; each page is passed as both arguments so its stay ends at timeMs, not at another
     * page's creation.
     */
    private void flushEvents(long timeMs, long timeUs) {
        if (h5Events.isEmpty()) {
            return;
        }
        synchronized (h5Events) {
            if (h5Events.isEmpty()) {
                return;
            }
            for (H5EventData data : h5Events) {
                this.reportEvent(data, data, 2, timeMs, timeUs);
            }
            this.clear();
        }
    }

    @Override
    public final void onH5Event(H5EventData data) {
        // The load report is sent before the list lock is taken, so it goes out even while another
        // thread holds the list.
        this.reportEvent(data, data, initialState, 0L, 0L);
        synchronized (this.h5Events) {
            if (h5Events.isEmpty()) {
                h5Events.add(data);
                return;
            }
            // close the first cached page that started before this one was created
            for (Iterator iterator = h5Events.iterator(); iterator.hasNext(); ) {
                H5EventData event = (H5EventData) iterator.next();
                // e.g. a cached page started at 2000 and a new one created at 5000: the cached
                // page is reported with a 3000 ms stay and removed; at most one page is closed per
                // arrival.
                if (data.createTimeMs > event.startTimeMs) {
                    this.reportEvent(event, data, 2, 0L, 0L);
                    iterator.remove();
                    break;
                }
            }
            // Index 0 is the oldest page still cached, since new pages are appended at the end.
            if (h5Events.size() >= cacheLimit) {
                h5Events.remove(0);
            }
            this.h5Events.add(data);
        }

    }


    private H5EventTracker() {
    }

    /**
     * second supplies the event time and, for model 1, the reported page; for model 2, first is
     * the page reported and second marks the end of its stay. Nothing is sent without a sink or
     * second.
     */
    private void reportEvent(H5EventData first, H5EventData second, int model, long endTimeMs, long curtime) {
        if (second == null) {
            return;
        }
        if (eventSink == null) {
            return;
        }
        EventBean event = new EventBean();
        event.mEventType = "view";
        // timeStampMs times 1000 gives the microsecond value fillTimestamp takes; a non-zero
        // curtime replaces the result.
        event.mEventTime = eventSink.fillTimestamp(second.timeStampMs * 1000);
        if (curtime != 0) {
            event.mEventTime = curtime;
        }
        event.mStateIndex = event.getStateIndex();
        event.uploadStateKey();
        ViewEventInfoBean viewInfo = new ViewEventInfoBean();
        viewInfo.mModel = model;
        viewInfo.mType = 1;
        viewInfo.mParentView = parentView;
        viewInfo.mIsSlow = false;
        if (model == initialState) {
            viewInfo.mName = second.url;
            viewInfo.mCorrelationId = second.correlationId;
            viewInfo.mLoadTimeUs = second.loadTimeUs;
        }
        if (model == 2 && first != null) {
            viewInfo.mName = first.url;
            viewInfo.mCorrelationId = first.correlationId;
            viewInfo.mLoadTimeUs = first.loadTimeUs;
            viewInfo.mStayTimeUs = CommonUtils.elapsedUs(second.createTimeMs - first.startTimeMs);
            // A flush passes endTimeMs > 0: stay becomes end minus start, or end minus create when
            // that is not positive; e.g. end 5000, start 6000 and create 4500 give 500 ms.
            if (endTimeMs > 0) {
                long l1 = CommonUtils.elapsedUs(endTimeMs - second.startTimeMs);
                if (l1 <= 0) {
                    l1 = CommonUtils.elapsedUs(endTimeMs - second.createTimeMs);
                }
                viewInfo.mStayTimeUs = l1;
            }
        }
        viewInfo.isCustom = false;
        event.mEventInfo = viewInfo;
        eventSink.addEvent(event);
    }

    @Override
    public final void onActivityEvent(ActivityEvent event) {
        // Every activity event updates parentView, including one that triggers a flush, so the
        // flushed reports name that activity.
        this.parentView = event.getParentView();
        if (ActivityEvent.TYPE_START.equals(event.getType()) && 1 == event.getPhase()) {
            this.flushEvents(event.getTimeMs(), event.getTimeUs());
        }

    }


    @Override
    public final void onFlush(long timeMs, long timeUs) {
        this.flushEvents(timeMs, timeUs);
    }


    public final void clear() {
        if (!h5Events.isEmpty()) {
            synchronized (h5Events) {
                this.h5Events.clear();
            }
        }
    }

    @Override
    public final void onConfigChange(MethodData data) {
    }

    @Override
    public final void onFragmentEvent(FragmentEvent event) {
    }


    public static final class H5EventData {
        public String correlationId;
        public long timeStampMs;
        public long createTimeMs;
        public long startTimeMs;
        public long loadTimeUs;
        public String url;

        public H5EventData() {
        }

        @Override
        public final String toString() {
            return "H5EventData{mCorrelationId=\'" + this.correlationId + '\'' + ", mTimeStampMs=" + this.timeStampMs + ", mCreateTimeMs=" + this.createTimeMs + ", mStartTimeMs=" + this.startTimeMs + ", mEndTimeMs=" + 0 + ", mLoadTimeUs=" + this.loadTimeUs + ", mUrl=\'" + this.url + '\'' + '}';
        }
    }
}
