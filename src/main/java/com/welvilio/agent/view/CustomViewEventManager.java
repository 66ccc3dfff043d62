/*
 * Tracks pages that callers open and close by name, and queues a "view" event at each start and at
 * each end. startPage records a correlation id and a start time in a concurrent map keyed by page
 * name. endPage reports from that record and then removes it. Both hold the map's lock, so each
 * check and update happens as one step. A name already open is ignored on start, a name not open
 * is ignored on end, and at most 100 pages are tracked at once. clearAll drops every open page
 * without reporting any of them.
 */
package com.welvilio.agent.view;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.util.CommonUtils;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.selsavex.zixun.ViewEventService;

import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class CustomViewEventManager {
    /**
     * Open pages by name; an entry lives from startPage until endPage or clearAll.
     */
    private ConcurrentHashMap<String, CustomViewEventData> activeEvents;
    private ViewEventService agentService;
    private static final long MAX_TRACKED_PAGES = 100L;
    private static int MODEL_START = 1;
    private static int MODEL_END = 2;

    /**
     * Per-visit record; its correlationId is copied into both the start and the end event, which
     * links the two.
     */
    public static final class CustomViewEventData {
        public String correlationId;
        public long pageStartTimeUs;
        public String pageName;

        @Override
        public final String toString() {
            return "CustomViewEventData{mCorrelationId='" + this.correlationId + '\'' + ", mPageStartTimeUs=" + this.pageStartTimeUs + ", mPageName='" + this.pageName + '\'' + '}';
        }
    }

    public CustomViewEventManager(ViewEventService agentService) {
        this.agentService = agentService;
        this.activeEvents = new ConcurrentHashMap();
    }

    public final void startPage(String pageName, String param) {
        synchronized (this.activeEvents) {
            if (!this.activeEvents.containsKey(pageName)) {
                CustomViewEventData customViewEventData = new CustomViewEventData();
                customViewEventData.pageStartTimeUs = Agent.currentTimeUs();
                customViewEventData.correlationId = UUID.randomUUID().toString();
                customViewEventData.pageName = pageName;
                // Once 100 pages are open, a new start is dropped entirely, so its later endPage
                // finds no entry and reports nothing.
                if (this.activeEvents.size() >= 100) {
                    return;
                }
                this.activeEvents.put(pageName, customViewEventData);
                reportPageEvent(MODEL_START, customViewEventData, param);
            }
        }
    }

    public final void endPage(String pageName, String param) {
        synchronized (this.activeEvents) {
            if (this.activeEvents.containsKey(pageName)) {
                // Reports before removing so the end event can still read the start time. Both
                // steps sit under the same lock, so a concurrent startPage of the same name cannot
                // slip in between.
                reportPageEvent(MODEL_END, this.activeEvents.get(pageName), param);
                this.activeEvents.remove(pageName);
            }
        }
    }

    private CustomViewEventManager() {
    }

    /**
     * Sends nothing when either the record or the service is null; otherwise it builds and queues
     * exactly one event.
     */
    private void reportPageEvent(int model, CustomViewEventData customViewEventData, String param) {
        CustomViewEventData customViewEventData2 = customViewEventData;
        if (customViewEventData2 != null) {
            if (this.agentService != null) {
                EventBean eventBean = new EventBean();
                eventBean.mEventType = "view";
                eventBean.mEventTime = this.agentService.fillTimestamp(0);
                eventBean.mStateIndex = eventBean.getStateIndex();
                eventBean.uploadStateKey();
                ViewEventInfoBean viewEventInfoBean = new ViewEventInfoBean();
                viewEventInfoBean.mCorrelationId = customViewEventData2.correlationId;
                viewEventInfoBean.mName = customViewEventData2.pageName;
                viewEventInfoBean.mParam = param;
                viewEventInfoBean.mModel = model;
                viewEventInfoBean.isCustom = true;
                viewEventInfoBean.mType = 2;
                eventBean.mEventInfo = viewEventInfoBean;
                // Stay time is filled only for end events: a start at 1,000,000 µs and an end at
                // 3,500,000 µs gives 2,500,000 µs before normalizeDuration.
                if (model == MODEL_END) {
                    viewEventInfoBean.mStayTimeUs = CommonUtils.normalizeDuration(Agent.currentTimeUs() - customViewEventData2.pageStartTimeUs);
                }
                LogManager.getLogger().info("ViewService CustomEvent pageName %s param %s", customViewEventData2.pageName, param);
                this.agentService.addEvent(eventBean);
            }
        }
    }

    public final void clearAll() {
        // Emptiness is checked outside the lock as a shortcut, so a page added right after the
        // check can survive this call.
        if (!this.activeEvents.isEmpty()) {
            synchronized (this.activeEvents) {
                this.activeEvents.clear();
            }
        }
    }
}
