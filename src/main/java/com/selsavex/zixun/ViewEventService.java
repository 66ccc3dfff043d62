/*
 * Gathers view-related events from several trackers and hands them out in batches. Callers post
 * activity, fragment, method and H5 data through sendMessage to a handler on a dedicated thread
 * made by initHandler, and the static dispatch methods fan each kind of data out to the matching
 * trackers. Trackers are given this service, and events enter a synchronized list capped at 200
 * through addEvent. Negative timestamps are counted in pendingCrashCount and later converted by
 * fillMissingTimes; collectEvents flushes trackers on a crash, converts pending times, and returns
 * a copy while clearing the list.
 */
package com.selsavex.zixun;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.MethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ReceivedData;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.google.gson.Gson;
import com.welvilio.agent.activity.ActivityEvent;
import com.welvilio.agent.appstate.AppStateEngine;
import com.welvilio.agent.fragment.FragmentEvent;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.methoddata.MethodData;
import com.welvilio.agent.pagedata.PageDataEvent;
import com.welvilio.agent.time.TimeUtils;
import com.welvilio.agent.util.NamedHandlerThread;
import com.welvilio.agent.view.CustomViewEventManager;
import com.welvilio.agent.view.FragmentEventTracker;
import com.welvilio.agent.view.H5EventTracker;
import com.welvilio.agent.view.ViewEventTracker;
import com.welvilio.agent.view.ViewLoadEndFilter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewEventService {

    public Handler handler;

    /**
     * Starts at 2000 and can be replaced at any time by setCacheLimit; atomic so readers on other
     * threads see the latest value.
     */
    public final AtomicInteger cacheLimit = new AtomicInteger(2000);
    /**
     * Starts false; atomic so setEnabled and isEnabled may run on different threads.
     */
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public final Gson gson = new Gson();
    /**
     * Count of events still holding a negative time: fillTimestamp raises it and fillMissingTimes
     * lowers it once per converted event.
     */
    public final AtomicInteger pendingCrashCount = new AtomicInteger(0);

    //采集的view事件，最多200
    public final List<EventBean> events = Collections.synchronizedList(new ArrayList<>());

    public final ViewEventTracker viewTracker = new ViewEventTracker(this);

    public final FragmentEventTracker actionTracker = new FragmentEventTracker(this);

    public final H5EventTracker h5Tracker = new H5EventTracker(this);

    public final CustomViewEventManager tagTracker = new CustomViewEventManager(this);

    public final ViewLoadEndFilter sessionTracker = new ViewLoadEndFilter(this);

    public final int getCacheLimit() {
        return cacheLimit.get();
    }

    /**
     * 时间戳失败次数
     * 记录点：每次失败的时候自增1，获取成功后自减1
     * 用途：统计获取失败次数，当崩溃时补齐负数时间
     */
    public final long fillTimestamp(long eventTime) {
        // == 0 fill eventTime
        if (eventTime == 0) {
            // Zero means the caller has no time, so TimeUtils supplies the current timestamp.
            eventTime = TimeUtils.getTimestamp();
        }
        // A negative result is counted for later conversion; a usable one triggers conversion of
        // earlier negative times now. Example: a first call yielding -1500 sets the count to 1,
        // and the next call yielding a positive time runs fillMissingTimes.
        if (eventTime < 0) {
            pendingCrashCount.incrementAndGet();
        } else {
            fillMissingTimes();
        }

        return eventTime;
    }

    /**
     * 提取事件
     */
    public final List<EventBean> collectEvents(boolean isCrash) {
        synchronized (events) {
            if (isCrash) {
                // On a crash, all four trackers are flushed with one shared elapsed time and
                // timestamp before the list is copied.
                long elapsedRealtime = SystemClock.elapsedRealtime();
                long timeStamp = fillTimestamp(0);
                LogManager.getLogger().warn("ViewService ViewEvent happen Crash timeStamp is %s, elapsedRealtime is %s.", timeStamp, elapsedRealtime);
                sessionTracker.onFlush(elapsedRealtime, timeStamp);
                h5Tracker.onFlush(elapsedRealtime, timeStamp);
                actionTracker.onFlush(elapsedRealtime, timeStamp);
                viewTracker.onFlush(elapsedRealtime, timeStamp);
            }

            // Converts remaining negative times before the snapshot is taken.
            fillMissingTimes();

            // Copying and clearing happen inside the same lock addEvent uses, so an event added
            // meanwhile is neither lost nor returned twice.
            final List<EventBean> mEvents = new ArrayList<>(events);
            clearEvents();
            return mEvents;
        }
    }

    /**
     * 设置缓存最大数量
     *
     * @param limit 缓存最大数量
     */
    public final void setCacheLimit(int limit) {
        cacheLimit.set(limit);
    }



    /**
     * 发送消息
     */
    public final void sendMessage(int what, Object message) {
        try {
            // A message is sent only once initHandler has made the view thread's handler; send
            // failures are ignored.
            if (handler != null) {
                handler.obtainMessage(what, message).sendToTarget();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 添加事件消息
     */
    public final void postActionEvent(MethodData data) {
        // Message codes used here: 1 activity event, 2 fragment event, 3 method data, 4 H5 data.
        sendMessage(3, data);
    }

    public final void postViewEvent(ActivityEvent event) {
        sendMessage(1, event);
    }

    public final void postTouchEvent(FragmentEvent event) {
        sendMessage(2, event);
    }

    public final void handleH5Data(PageDataEvent dataEvent) {
        // getData is parsed as JSON; a null result or missing PD section is logged and the event
        // dropped.
        ReceivedData receivedData = gson.fromJson(dataEvent.getData(), ReceivedData.class);
        if (receivedData == null || null == receivedData.getPD()) {
            LogManager.getLogger().warn("ViewService H5Page receivedData is %s", receivedData);
            return;
        }
        ReceivedData.PDBean pdBean = receivedData.getPD();
        String url = pdBean.getUrl();
        // Only urls starting with https:, http: or file: are forwarded; a null url fails the
        // check.
        boolean verifyUrl = url != null && (url.startsWith("https:") || url.startsWith("http:") || url.startsWith("file:"));
        if (verifyUrl) {
            H5EventTracker.H5EventData h5Data = new H5EventTracker.H5EventData();
            h5Data.url = pdBean.getUrl();
            h5Data.timeStampMs = -pdBean.getNs();
            h5Data.correlationId = UUID.randomUUID().toString();

            long curTime = System.currentTimeMillis();
            long upTime = SystemClock.elapsedRealtime();
            long ns = pdBean.getNs();
            long lee = pdBean.getLee();
            // ns is a wall-clock time, so its age (curTime - ns) is subtracted from
            // elapsedRealtime to place it on the uptime clock. Example: curTime 10000, ns 9000,
            // upTime 5000 gives createTimeMs 4000; lee 200 then gives startTimeMs 4200 and
            // loadTimeUs 200000.
            h5Data.createTimeMs = upTime - (curTime - ns);
            h5Data.startTimeMs = h5Data.createTimeMs + lee;
            h5Data.loadTimeUs = lee * 1000l;
            LogManager.getLogger().info("ViewService H5Page updateTime before ns %s, lee %s, curTime %s, upTime %s, after h5Data %s. activity is %s.", ns, lee, curTime, upTime, h5Data, AppStateEngine.getInstance().getCurrentActivityName());

            sendMessage(4, h5Data);
        } else {
            LogManager.getLogger().warn("ViewService H5Page url is verify false %s", pdBean.getUrl());
        }
    }

    public final void addEvent(EventBean event) {
        if (null == event) return;

        synchronized (events) {
            // When the list holds 200 events, the oldest is removed first, so it never grows past
            // 200.
            if (events.size() >= 200) {
                events.remove(0);
            }
            events.add(event);
        }
    }


    public final void addTag(String key, String value) {
        tagTracker.startPage(key, value);
    }

    public final void removeTag(String key, String value) {
        tagTracker.endPage(key, value);
    }

    public final void setEnabled(boolean isUpload) {
        enabled.set(isUpload);
    }

    public final boolean isEnabled() {
        return enabled.get();
    }

    /**
     * 初始化消息处理handler
     */
    public final void initHandler() {
        // The thread must be started before getLooper, which returns null for an unstarted
        // HandlerThread.
        HandlerThread thread = new NamedHandlerThread("View-Thread");
        thread.start();
        handler = new ViewHandler(this, thread.getLooper());
    }

    public final ViewLoadEndFilter getTracker() {
        return sessionTracker;
    }

    /**
     * Clears events, resets every tracker and drops queued messages; the handler itself stays
     * usable for new messages.
     */
    public final void release() {
        clearEvents();
        viewTracker.reset();
        actionTracker.clear();
        h5Tracker.clear();
        tagTracker.clearAll();
        sessionTracker.reset();
        if (null != handler) handler.removeCallbacksAndMessages(null);
    }

    /**
     * H5 data goes only to h5Tracker.
     */
    public static void dispatchH5Data(ViewEventService service, H5EventTracker.H5EventData data) {
        service.h5Tracker.onH5Event(data);
    }

    public static void dispatchActionData(ViewEventService service, MethodData data) {
        service.sessionTracker.onConfigChange(data);
    }

    /**
     * Activity events reach four trackers in a fixed order, sessionTracker first and viewTracker
     * last.
     */
    public static void dispatchViewData(ViewEventService service, ActivityEvent event) {
        service.sessionTracker.onActivityEvent(event);

        service.h5Tracker.onActivityEvent(event);
        service.actionTracker.onActivityEvent(event);

        service.viewTracker.onActivityEvent(event);
    }

    public static void dispatchTouchData(ViewEventService service, FragmentEvent data) {
        // Fragment events reach only sessionTracker and actionTracker.
        service.sessionTracker.onFragmentEvent(data);

        service.actionTracker.onFragmentEvent(data);
    }

    /**
     * 补齐负数时间戳
     */
    public final void fillMissingTimes() {
        // Early exit, taken before locking, when there are no events or no pending negative times.
        if (events.isEmpty() || pendingCrashCount.get() <= 0) return;

        synchronized (events) {
            for (int i = 0; i < events.size(); i++) {
                EventBean eventBean = events.get(i);
                // The cast requires mEventInfo to be a ViewEventInfoBean or null; any other type
                // throws ClassCastException.
                ViewEventInfoBean infoBean = (ViewEventInfoBean) eventBean.mEventInfo;
                // Each negative event time lowers the pending count by one and is converted
                // through TimeUtils.toTimestamp.
                if (eventBean.mEventTime < 0) {
                    pendingCrashCount.decrementAndGet();
                    eventBean.mEventTime = TimeUtils.toTimestamp(eventBean.mEventTime);
                }
                if (null == infoBean) continue;
                List<ThreadMethodInfoBean> threadMethodInfoBeans = infoBean.mThreadMethodInfo;
                if (null != threadMethodInfoBeans) {
                    for (ThreadMethodInfoBean infoBeans : threadMethodInfoBeans) {
                        List<MethodInfoBean> methodInfoBeans = infoBeans.mMethodInfo;
                        //补负数时间戳
                        for (MethodInfoBean methodInfo : methodInfoBeans) {
                            // Method times with a start of zero or below have start and end
                            // converted together, whatever the sign of the end; these leave
                            // pendingCrashCount unchanged.
                            if (methodInfo.mStartTimeUs <= 0) {
                                methodInfo.mStartTimeUs = TimeUtils.toTimestamp(methodInfo.mStartTimeUs);
                                methodInfo.mEndTimeUs = TimeUtils.toTimestamp(methodInfo.mEndTimeUs);
                            }
                        }
                    }
                }
            }
        }

    }


    /**
     * 清除事件
     */
    public final void clearEvents() {
        // The same unlocked emptiness shortcut as fillMissingTimes.
        if (events.isEmpty()) return;

        synchronized (events) {
            events.clear();
        }
    }
}
