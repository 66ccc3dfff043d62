package com.selsavex.zixun;

import android.os.Handler;
import android.os.Looper;

import com.welvilio.sdk.agent.business.entity.EventBean;
import com.welvilio.sdk.agent.business.entity.MethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ReceivedData;
import com.welvilio.sdk.agent.business.entity.ThreadMethodInfoBean;
import com.welvilio.sdk.agent.business.entity.ViewEventInfoBean;
import com.welvilio.sdk.common.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ViewEventService {

    public Handler handler;

    /**
     * Unlike the event list, this limit is only stored here; addEvent uses its own fixed cap of
     * 200.
     */
    public final AtomicInteger cacheLimit = new AtomicInteger(2000);
    public final AtomicBoolean enabled = new AtomicBoolean(false);
    public final Gson gson = new Gson();
    /**
     * This counts events stamped with a negative time that still wait for correction.
     */
    public final AtomicInteger pendingCrashCount = new AtomicInteger(0);

    //采集的view事件，最多200
    public final List<EventBean> events = Collections.synchronizedList(new ArrayList<>());

    public final com.welvilio.agent.ar.a_2 viewTracker = new com.welvilio.agent.ar.a_2(this);

    public final com.welvilio.agent.ar.d actionTracker = new com.welvilio.agent.ar.d(this);

    public final com.welvilio.agent.ar.f h5Tracker = new com.welvilio.agent.ar.f(this);

    public final com.welvilio.agent.ar.b tagTracker = new com.welvilio.agent.ar.b(this);

    public final com.welvilio.agent.ar.k sessionTracker = new com.welvilio.agent.ar.k(this);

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
            // A zero time is replaced by the current time from the clock helper.
            eventTime = com.welvilio.agent.d.a_2.d();
        }
        // A negative time means no valid timestamp was obtained; it is counted so that
        // fillMissingTimes can correct it later.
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
        // Crash handling and the snapshot happen under the list lock, so no event is added between
        // the copy and the clear.
        synchronized (events) {
            if (isCrash) {
                long elapsedRealtime = com.welvilio.agent.d.a_2.a();
                long timeStamp = fillTimestamp(0);
                com.welvilio.agent.av.a_2.a().c("ViewService ViewEvent happen Crash timeStamp is %s, elapsedRealtime is %s.", timeStamp, elapsedRealtime);
                // Each tracker is closed out with the same crash time pair.
                sessionTracker.a(elapsedRealtime, timeStamp);
                h5Tracker.a(elapsedRealtime, timeStamp);
                actionTracker.a(elapsedRealtime, timeStamp);
                viewTracker.a(elapsedRealtime, timeStamp);
            }

            fillMissingTimes();

            // The returned copy is detached from the shared list, and the list is emptied.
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
            // A message is sent only when the helper accepts the "BR-View-Thread" handler; send
            // failures are ignored.
            if (com.welvilio.agent.y.d.a().a("BR-View-Thread", handler)) {
                handler.obtainMessage(what, message).sendToTarget();
            }
        } catch (Exception e) {
        }
    }


    /**
     * 添加事件消息
     */
    public final void postActionEvent(com.welvilio.agent.i.c data) {
        sendMessage(3, data);
    }

    public final void postViewEvent(com.welvilio.agent.u.a_2 event) {
        sendMessage(1, event);
    }

    public final void postTouchEvent(com.welvilio.agent.v.a_2 event) {
        sendMessage(2, event);
    }

    public final void handleH5Data(com.welvilio.agent.w.g dataEvent) {
        ReceivedData receivedData = gson.fromJson(dataEvent.a, ReceivedData.class);
        if (receivedData == null || null == receivedData.getPD()) {
            com.welvilio.agent.av.a_2.a().c("ViewService H5Page receivedData is %s", receivedData);
            return;
        }
        ReceivedData.PDBean pdBean = receivedData.getPD();
        String url = pdBean.getUrl();
        // Only http, https and file pages are forwarded; other URLs are logged and dropped.
        boolean verifyUrl = url.startsWith("https:") || url.startsWith("http:") || url.startsWith("file:");
        if (verifyUrl) {
            com.welvilio.agent.ar.f.a_2 h5Data = new com.welvilio.agent.ar.f.a_2();
            h5Data.ˆ = pdBean.getUrl();
            h5Data.ʼ = -pdBean.getNs();
            h5Data.ʻ = UUID.randomUUID().toString();

            long curTime = System.currentTimeMillis();
            long upTime = com.welvilio.agent.d.a_2.a();
            long ns = pdBean.getNs();
            long lee = pdBean.getLee();
            // This turns the page's wall-clock start time ns into the uptime timebase: it takes
            // the wall time elapsed since ns away from the current uptime. For example, upTime
            // 10000, curTime 5000 and ns 4000 give 9000.
            h5Data.ʽ = upTime - (curTime - ns);
            h5Data.ʾ = h5Data.ʽ + lee;
            // The lee value, scaled by 1000.
            h5Data.ʿ = lee * 1000l;
            com.welvilio.agent.av.a_2.a().a("ViewService H5Page updateTime before ns %s, lee %s, curTime %s, upTime %s, after h5Data %s. activity is %s.", ns, lee, curTime, upTime, h5Data, com.welvilio.agent.u.b.c().e());

            sendMessage(4, h5Data);
        } else {
            com.welvilio.agent.av.a_2.a().c("ViewService H5Page url is verify false %s", pdBean.getUrl());
        }
    }

    public final void addEvent(EventBean event) {
        if (null == event) return;

        synchronized (events) {
            // At 200 events the oldest is dropped first, so the list works as a FIFO capped at
            // 200.
            if (events.size() >= 200) {
                events.remove(0);
            }
            events.add(event);
        }
    }


    public final void addTag(String key, String value) {
        tagTracker.a(key, value);
    }

    public final void removeTag(String key, String value) {
        tagTracker.b(key, value);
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
        Looper looper = com.welvilio.agent.y.d.a().a("BR-View-Thread");
        handler = new ViewHandler(this, looper);
    }

    public final com.welvilio.agent.ar.k getTracker() {
        return sessionTracker;
    }

    public final void release() {
        clearEvents();
        viewTracker.a();
        actionTracker.a();
        h5Tracker.a();
        tagTracker.a();
        sessionTracker.b();
        // Null removes every pending callback and message on the handler.
        if (null != handler) handler.removeCallbacksAndMessages(null);
    }

    public static void dispatchH5Data(ViewEventService service, com.welvilio.agent.ar.f.a_2 data) {
        service.h5Tracker.a(data);
    }

    public static void dispatchActionData(ViewEventService service, com.welvilio.agent.i.c data) {
        service.sessionTracker.a(data);
    }

    public static void dispatchViewData(ViewEventService service, com.welvilio.agent.u.a_2 event) {
        service.sessionTracker.a(event);

        service.h5Tracker.a(event);
        service.actionTracker.a(event);

        service.viewTracker.a(event);
    }

    public static void dispatchTouchData(ViewEventService service, com.welvilio.agent.v.a_2 data) {
        service.sessionTracker.a(data);

        service.actionTracker.a(data);
    }

    /**
     * 补齐负数时间戳
     */
    public final void fillMissingTimes() {
        // This is a quick exit without the lock; the counter is lowered once for each corrected
        // event time.
        if (events.isEmpty() || pendingCrashCount.get() <= 0) return;

        synchronized (events) {
            for (int i = 0; i < events.size(); i++) {
                EventBean eventBean = events.get(i);
                ViewEventInfoBean infoBean = (ViewEventInfoBean) eventBean.mEventInfo;
                if (eventBean.mEventTime < 0) {
                    pendingCrashCount.decrementAndGet();
                    eventBean.mEventTime = com.welvilio.agent.d.a_2.b(eventBean.mEventTime);
                }
                if (null == infoBean) continue;
                List<ThreadMethodInfoBean> threadMethodInfoBeans = infoBean.mThreadMethodInfo;
                if (null != threadMethodInfoBeans) {
                    for (ThreadMethodInfoBean infoBeans : threadMethodInfoBeans) {
                        List<MethodInfoBean> methodInfoBeans = infoBeans.mMethodInfo;
                        //补负数时间戳
                        for (MethodInfoBean methodInfo : methodInfoBeans) {
                            // Method timings at or below zero have both their start and end
                            // converted.
                            if (methodInfo.mStartTimeUs <= 0) {
                                methodInfo.mStartTimeUs = com.welvilio.agent.d.a_2.b(methodInfo.mStartTimeUs);
                                methodInfo.mEndTimeUs = com.welvilio.agent.d.a_2.b(methodInfo.mEndTimeUs);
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
        // Checking size without the lock only skips the work; clear itself runs under the list
        // lock.
        if (events.isEmpty()) return;

        synchronized (events) {
            events.clear();
        }
    }
}
