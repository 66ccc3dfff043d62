/*
 * Turns fragment lifecycle callbacks into view events for a ViewEventService, keeping one mutable
 * FragmentEventData record per fragment hash code in a capped concurrent map. A phase-0 create,
 * start or stop callback creates the record, stamps its create time and builds the pending
 * EventBean. A later phase-1 stop stamps the start time, sends a load report, then moves the
 * record to the update model. A flush, or a phase-1 activity start callback, stamps end times,
 * sends stay reports for every cached record and empties the map. Record creation, flushing and
 * clearing synchronize on the map itself so they do not interleave.
 */
package com.welvilio.agent.view;

import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.core.Agent;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.methoddata.MethodData;
import com.welvilio.agent.util.CommonUtils;
import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.selsavex.zixun.ViewEventService;

import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class FragmentEventTracker implements ViewEventListener {
    private static int counter = 0;
    /**
     * Maximum number of fragment records kept; reaching it evicts one entry before a new record is
     * added.
     */
    private static final long cacheLimit = 50;
    /**
     * Model values written into FragmentEventData.model and sent as mModel: 1 marks a record whose
     * load has not been reported yet, 2 one whose later reports carry stay time.
     */
    private static int stateStart = 1;
    private static int stateUpdate = 2;
    private static int stateEnd = 3;
    /**
     * Keyed by FragmentEvent.getHashCode(), so callbacks for the same fragment instance share one
     * record, while a new key makes a fresh record.
     */
    private Map<Integer, FragmentEventData> fragmentCache;
    private ViewEventService eventSink;

    public FragmentEventTracker(ViewEventService ves) {
        this.eventSink = ves;
        this.fragmentCache = new ConcurrentHashMap();
    }

    /**
     * Same steps as the phase-0 branch of onFragmentEvent: only the first qualifying callback sets
     * create times, because a record with a positive createTimeMs is left as it is, and calling
     * buildEvent here fixes the pending event's time at the create timestamp.
     */
    private void handleStart(FragmentEvent fe) {
        if (FragmentEvent.TYPE_CREATE.equals(fe.getType()) || FragmentEvent.TYPE_START.equals(fe.getType()) || FragmentEvent.TYPE_STOP.equals(fe.getType())) {
            FragmentEventData fragment = this.getOrCreateFragment(fe);
            if (FragmentEventData.getCreateTimeMs(fragment) <= 0L) {
                FragmentEventData.setCreateTimeMs(fragment, fe.getTimeMs());
                FragmentEventData.setCreateTimeStampUs(fragment, fe.getTimeUs());
                FragmentEventData.setModel(fragment, stateStart);
                FragmentEventData.setLoadView(fragment, true);
                FragmentEventData.setVisible(fragment, true);
                this.buildEvent(fragment, FragmentEventData.getCreateTimeStampUs(fragment));
            }
        }

    }

    /**
     * Same steps as the phase-1 branch of onFragmentEvent: a stop for a fragment with no record is
     * ignored, and the load report is skipped once startTimeMs holds a positive value.
     */
    private void handleStop(FragmentEvent fe) {
        FragmentEventData fragment = this.fragmentCache.get(fe.getHashCode());
        if (fragment == null) {
            return;
        }
        if (FragmentEvent.TYPE_STOP.equals(fe.getType())) {
            if (FragmentEventData.getStartTimeMs(fragment) <= 0L) {
                FragmentEventData.setStartTimeMs(fragment, fe.getTimeMs());
                FragmentEventData.setStartTimeStampUs(fragment, fe.getTimeUs());
                FragmentEventData.setVisible(fragment, true);
                this.reportFragment(fragment, fe.getTimeUs());
                FragmentEventData.setModel(fragment, stateUpdate);
            }
        }
    }

    /**
     * Lookup and insert run under the map's monitor so two threads cannot create two records for
     * one key; eviction removes whichever key the map's iterator returns first, which in a
     * ConcurrentHashMap follows hash layout rather than insertion order.
     */
    private FragmentEventData getOrCreateFragment(FragmentEvent fe) {
        FragmentEventData data;
        synchronized (this.fragmentCache) {
            data = this.fragmentCache.get(fe.getHashCode());
            if (data == null) {
                data = new FragmentEventData();
                FragmentEventData.setActivityName(data, fe.getActivityName());
                FragmentEventData.setFragmentName(data, fe.getFragmentName());
                FragmentEventData.setHashCode(data, fe.getHashCode());
                // Example: with 50 records cached, a 51st fragment first evicts one entry, so the
                // map stays at 50.
                if (this.fragmentCache.size() >= (int) cacheLimit) {
                    Integer key = this.fragmentCache.keySet().iterator().next();
                    this.fragmentCache.remove(key);
                }
                this.fragmentCache.put(fe.getHashCode(), data);
            }

            return data;
        }
    }


    @Override
    public final void onFragmentEvent(FragmentEvent event) {
        // Phase 0 opens a fragment's record and phase 1 of a stop callback closes its load; any
        // other phase, or a phase-1 event of another type or for an uncached fragment, does
        // nothing.
        switch(event.getPhase()) {
            case 0:
                if (FragmentEvent.TYPE_CREATE.equals(event.getType()) || FragmentEvent.TYPE_START.equals(event.getType()) || FragmentEvent.TYPE_STOP.equals(event.getType())) {
                    FragmentEventData created = this.getOrCreateFragment(event);
                    // A createTimeMs of zero means the record was just created, so repeated
                    // create, start or stop callbacks do not move the create time.
                    if(FragmentEventData.getCreateTimeMs(created) <= 0L) {
                        FragmentEventData.setCreateTimeMs(created, event.getTimeMs());
                        FragmentEventData.setModel(created, stateStart);
                        FragmentEventData.setCreateTimeStampUs(created, event.getTimeUs());
                        FragmentEventData.setLoadView(created, true);
                        FragmentEventData.setVisible(created, true);
                        // Builds the pending EventBean now so its mEventTime is the create
                        // timestamp; reportFragment later reuses that same bean.
                        this.buildEvent(created, FragmentEventData.getCreateTimeStampUs(created));
                        return;
                    }
                    break;
                }
                break;
            case 1:
                FragmentEventData cached = this.fragmentCache.get(event.getHashCode());
                if(cached != null && FragmentEvent.TYPE_STOP.equals(event.getType())) {
                    // reportFragment still sees model 1 here, so it sends the load report and
                    // assigns a correlation id; only afterwards is the model moved to 2.
                    if(FragmentEventData.getStartTimeMs(cached) <= 0L) {
                        FragmentEventData.setStartTimeMs(cached, event.getTimeMs());
                        FragmentEventData.setStartTimeStampUs(cached, event.getTimeUs());
                        FragmentEventData.setVisible(cached, true);
                        this.reportFragment(cached, event.getTimeUs());
                        FragmentEventData.setModel(cached, stateUpdate);
                        return;
                    }
                    break;
                }
        }

    }

    @Override
    public final void onH5Event(H5EventTracker.H5EventData data) {
    }

    private FragmentEventTracker() {
    }

    /**
     * Sends one view event for a record, reusing the pending EventBean from buildEvent, and then
     * drops it so the next report builds a fresh one. Model 1 gives a load report with a newly
     * generated correlation id and, when slow, method info from the sink's tracker; model 2 gives
     * a stay report. Nothing is sent when the record or the sink is null.
     */
    private void reportFragment(FragmentEventData fragment, long curTimeUs) {
        if (fragment == null) {
            return;
        }
        EventBean event = this.buildEvent(fragment, curTimeUs);
        if (event == null) {
            return;
        }
        if (this.eventSink == null) {
            return;
        }

        event.uploadStateKey();
        ViewEventInfoBean viewInfo = new ViewEventInfoBean();
        // Read before a model-1 report generates a new id; it is read again further down, so the
        // value sent is the current one.
        viewInfo.mCorrelationId = FragmentEventData.getCorrelationId(fragment);
        viewInfo.mModel = FragmentEventData.getModel(fragment);
        viewInfo.mType = 3;
        viewInfo.mParentView = FragmentEventData.getActivityName(fragment);
        viewInfo.mName = FragmentEventData.getFragmentName(fragment);
        viewInfo.isCustom = false;
        viewInfo.mIsSlow = FragmentEventData.isSlow(fragment);
        if(FragmentEventData.isLoadView(fragment)) {
            // Load time is start minus create in milliseconds, passed through
            // CommonUtils.elapsedUs; e.g. create 1000 and start 1350 give a 350 ms difference.
            viewInfo.mLoadTimeUs = CommonUtils.elapsedUs(FragmentEventData.getStartTimeMs(fragment) - FragmentEventData.getCreateTimeMs(fragment));
        }

        // Values above 10 * 1000000 or not positive become 999, and the start time is pulled back
        // to the create time so a following stay report measures from creation.
        if (viewInfo.mLoadTimeUs > 10 * 1000000 || viewInfo.mLoadTimeUs <= 0) {
            //耗时超过10s，算异常数据
            viewInfo.mLoadTimeUs = 999;
            FragmentEventData.setStartTimeMs(fragment, FragmentEventData.getCreateTimeMs(fragment));
        }

        if (FragmentEventData.getModel(fragment) == stateStart) {
            // A fresh UUID per load report; the stay report sent later for the same record carries
            // the same id, linking the two.
            FragmentEventData.setCorrelationId(fragment, UUID.randomUUID().toString());
            // a load slower than the threshold is marked slow and gets the thread method info
            if (viewInfo.mLoadTimeUs / 1000 > eventSink.getCacheLimit()) {
                if (eventSink.getTracker() != null) {
                    LogManager.getLogger().debug("ViewService FragmentEvent ct %s st %s name %s",
                            FragmentEventData.getCreateTimeMs(fragment), FragmentEventData.getStartTimeMs(fragment), FragmentEventData.getFragmentName(fragment));
                    viewInfo.mIsSlow = true;
                    FragmentEventData.setSlow(fragment, true);
                    viewInfo.mThreadMethodInfo = eventSink.getTracker().getThreadMethodInfo(FragmentEventData.getCreateTimeMs(fragment), FragmentEventData.getStartTimeMs(fragment));
                }
            }
        } else if (FragmentEventData.getModel(fragment) == stateUpdate) {
            // Reached only from flushFragments, which sets endTimeMs first; e.g. start 2000 and
            // end 9000 give a 7000 ms difference before conversion.
            viewInfo.mStayTimeUs = CommonUtils.elapsedUs(FragmentEventData.getEndTimeMs(fragment) - FragmentEventData.getStartTimeMs(fragment));
        }
        viewInfo.mCorrelationId = FragmentEventData.getCorrelationId(fragment);
        event.mEventInfo = viewInfo;
        this.eventSink.addEvent(event);
        // Clearing the bean makes the next buildEvent create a new one stamped with the time
        // passed to it.
        FragmentEventData.setEvent(fragment, null);
    }

    /**
     * Creates the pending bean only when none is held, so the first caller's curTimeUs decides
     * mEventTime; without a sink the agent's current millisecond time is used instead.
     */
    private EventBean buildEvent(FragmentEventData fragment, long curTimeUs) {
        if (FragmentEventData.getEvent(fragment) == null) {
            FragmentEventData.setEvent(fragment, new EventBean());
            FragmentEventData.getEvent(fragment).mEventType = "view";
            if (this.eventSink != null) {
                FragmentEventData.getEvent(fragment).mEventTime = this.eventSink.fillTimestamp(curTimeUs);
            } else {
                FragmentEventData.getEvent(fragment).mEventTime = Agent.getCurrentTimeMs();
            }

            FragmentEventData.getEvent(fragment).mStateIndex = FragmentEventData.getEvent(fragment).getStateIndex();
        }

        return FragmentEventData.getEvent(fragment);
    }


    @Override
    public final void onFlush(long timeMs, long timeUs) {
        this.flushFragments(timeMs, timeUs);
    }


    @Override
    public final void onActivityEvent(ActivityEvent event) {
        // A phase-1 activity start ends every fragment view currently tracked, using the
        // activity's timestamps as their end.
        if(ActivityEvent.TYPE_START.equals(event.getType()) && 1 == event.getPhase()) {
            this.flushFragments(event.getTimeMs(), event.getTimeUs());
        }
    }

    @Override
    public final void onConfigChange(MethodData data) {
    }


    /**
     * Emptiness is checked before locking so the monitor is skipped when there is nothing to
     * clear.
     */
    public final void clear() {
        if(!this.fragmentCache.isEmpty()) {
            synchronized(this.fragmentCache) {
                this.fragmentCache.clear();
            }
        }
    }

    /**
     * Emptiness is checked outside and again inside the lock, so a clear by another thread between
     * the two checks returns early instead of iterating.
     */
    private void flushFragments(long timeMs, long timeUs) {
        if (this.fragmentCache.isEmpty()) {
            return;
        }
        synchronized (this.fragmentCache) {
            if (this.fragmentCache.isEmpty()) {
                return;
            }
            Iterator iterator = this.fragmentCache.entrySet().iterator();
            while (iterator.hasNext()) {
                FragmentEventData value = (FragmentEventData) ((Map.Entry) iterator.next()).getValue();
                // A fragment never seen in phase 1 gets the flush time as its start, so its load
                // report measures create to flush.
                if (FragmentEventData.getStartTimeMs(value) <= 0) {
                    FragmentEventData.setStartTimeMs(value, timeMs);
                    FragmentEventData.setStartTimeStampUs(value, timeUs);
                }
                FragmentEventData.setLoadView(value, true);
                FragmentEventData.setEndTimeMs(value, timeMs);
                // Sends a load report for a model-1 record and a stay report for a model-2 record.
                this.reportFragment(value, timeUs);
                // A model-1 record had no load report before this flush, so after it the model
                // switches to 2 and a stay report follows in the same flush.
                if ((FragmentEventData.getModel(value) == stateStart)) {
                    FragmentEventData.setModel(value, stateUpdate);
                    this.reportFragment(value, timeUs);
                }
            }
            // clear() takes the same monitor again; Java monitors are reentrant, so this does not
            // block.
            this.clear();
        }
    }

    /**
     * Mutable per-fragment state shared by the tracker's methods: a createTimeMs or startTimeMs of
     * zero means not yet recorded, model holds 1 or 2, and event is the bean pending for the next
     * report. Each static setter returns the value it stores.
     */
    public static final class FragmentEventData {
        public int hashCode;
        public boolean isVisible;
        public String fragmentName;
        public String activityName;
        public long createTimeMs;
        public long createTimeStampUs;
        public long startTimeMs;
        public long startTimeStampUs;
        public long endTimeMs;
        public int model;
        public String correlationId;
        public boolean isLoadView;
        public boolean isSlow;
        public EventBean event;

        public FragmentEventData() {
        }

        public static int setModel(FragmentEventData data, int model) {
            return data.model = model;
        }

        public static long getCreateTimeMs(FragmentEventData data) {
            return data.createTimeMs;
        }

        public static long setCreateTimeMs(FragmentEventData data, long timeMs) {
            return data.createTimeMs = timeMs;
        }


        public static EventBean setEvent(FragmentEventData data, EventBean event) {
            return data.event = event;
        }

        public static String setCorrelationId(FragmentEventData data, String correlationId) {
            return data.correlationId = correlationId;
        }

        public static boolean setLoadView(FragmentEventData data, boolean loadView) {
            return data.isLoadView = true;
        }

        public static int setHashCode(FragmentEventData data, int hashCode) {
            return data.hashCode = hashCode;
        }

        public static long getCreateTimeStampUs(FragmentEventData data) {
            return data.createTimeStampUs;
        }

        public static long setCreateTimeStampUs(FragmentEventData data, long timeUs) {
            return data.createTimeStampUs = timeUs;
        }

        public static String setActivityName(FragmentEventData data, String activityName) {
            return data.activityName = activityName;
        }

        public static boolean setVisible(FragmentEventData data, boolean visible) {
            return data.isVisible = true;
        }

        public static long getStartTimeMs(FragmentEventData data) {
            return data.startTimeMs;
        }

        public static long setStartTimeMs(FragmentEventData data, long timeMs) {
            return data.startTimeMs = timeMs;
        }

        public static String setFragmentName(FragmentEventData data, String fragmentName) {
            return data.fragmentName = fragmentName;
        }

        public static boolean setSlow(FragmentEventData data, boolean slow) {
            return data.isSlow = true;
        }

        public static long setStartTimeStampUs(FragmentEventData data, long timeUs) {
            return data.startTimeStampUs = timeUs;
        }

        public static EventBean getEvent(FragmentEventData data) {
            return data.event;
        }

        public static long setEndTimeMs(FragmentEventData data, long timeMs) {
            return data.endTimeMs = timeMs;
        }

        public static String getCorrelationId(FragmentEventData data) {
            return data.correlationId;
        }

        public static int getModel(FragmentEventData data) {
            return data.model;
        }

        public static String getActivityName(FragmentEventData data) {
            return data.activityName;
        }

        public static String getFragmentName(FragmentEventData data) {
            return data.fragmentName;
        }


        public static boolean isSlow(FragmentEventData data) {
            return data.isSlow;
        }

        public static boolean isLoadView(FragmentEventData data) {
            return data.isLoadView;
        }


        public static long getEndTimeMs(FragmentEventData data) {
            return data.endTimeMs;
        }

        @Override
        public final String toString() {
            return "FragmentEventData{hashCode=" + this.hashCode + ", isVisible=" + this.isVisible + ", mFragmentName=\'" + this.fragmentName + '\'' + ", mActivityName=\'" + this.activityName + '\'' + ", mCreateTimeMs=" + this.createTimeMs + ", mCreateTimeStampUs=" + this.createTimeStampUs + ", mStartTimeMs=" + this.startTimeMs + ", mStartTimeStampUs=" + this.startTimeStampUs + ", mEndTimeMs=" + this.endTimeMs + ", mModel=" + this.model + ", isLoadView=" + this.isLoadView + ", mIsSlow=" + this.isSlow + ", mEvent=" + this.event + '}';
        }
    }
}
