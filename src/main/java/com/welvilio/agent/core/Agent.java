/*
 * Runs the agent as one process-wide instance: start binds it to an application context, sets up
 * the view event service once and subscribes to foreground and background changes from
 * AppStateEngine. Each start and each state change appends a device state snapshot to a shared
 * list. Events refer to a snapshot by its index, read with getStateIndex and kept with
 * retainState. The static time helpers give wall-clock microseconds for event times and boot-clock
 * microseconds for measuring durations.
 */
package com.welvilio.agent.core;

import android.content.Context;
import android.os.SystemClock;

import com.selsavex.zixun.ViewEventService;
import com.welvilio.agent.appstate.AppState;
import com.welvilio.agent.appstate.AppStateEngine;
import com.welvilio.agent.appstate.AppStateListener;
import com.welvilio.agent.device.DeviceStateHolder;
import com.welvilio.agent.device.DeviceStateInfo;
import com.welvilio.agent.log.AndroidLogger;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.time.TimeUtils;
import com.welvilio.agent.util.AppUtils;
import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.DeviceStateInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 代理的核心：启动后订阅前后台变化、开启页面事件服务；每次状态变化记一份设备状态，事件引用最新的一份
 */
public final class Agent implements AppStateListener {

    private static final Agent INSTANCE = new Agent();

    private final ViewEventService viewEventService = new ViewEventService();
    private final List<DeviceStateHolder> states = new ArrayList<>();
    private volatile boolean enabled;
    private DeviceStateInfo deviceState;

    public static Agent getInstance() {
        return INSTANCE;
    }

    /**
     * 一个进程只启动一次；换了 Application（测试里每个用例一个）就改绑到新的上
     */
    public synchronized void start(Context context) {
        // A second call with the same context returns at once; a different context drops the old
        // listener and device state and rebinds to the new one.
        if (enabled && context == AppUtils.getAppContext()) {
            return;
        }
        // Removing first keeps the listener from being registered twice when rebinding.
        AppStateEngine.getInstance().removeListener(this);
        if (deviceState != null) {
            deviceState.release();
        }
        AppUtils.setAppContext(context);
        // The logger and handler are set up only the first time; later rebinds reuse them.
        if (viewEventService.handler == null) {
            LogManager.setLogger(new AndroidLogger());
            viewEventService.initHandler();
        }
        deviceState = new DeviceStateInfo();
        // The first snapshot is saved before the listener is added, so the list is never empty
        // once started and a state change never finds deviceState unset.
        saveState();
        AppStateEngine.getInstance().addListener(this);
        // Set last, so isEnabled turns true only after everything above is in place.
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isLogEnabled() {
        return enabled;
    }

    public ViewEventService getViewEventService() {
        return viewEventService;
    }

    @Override
    public void onAppStateChanged(AppState appState) {
        saveState();
        Welvilio.record("appstate", appState.name());
    }

    private void saveState() {
        DeviceStateInfoBean bean = new DeviceStateInfoBean();
        deviceState.update();
        bean.mTime = TimeUtils.getTimestamp();
        bean.mBatteryLevel = deviceState.getBatteryLevel();
        bean.mAppMemoryMb = deviceState.getAppMemoryMb();
        bean.mAvailMemoryMb = deviceState.getAvailMemoryMb();
        bean.mFreeStorageMb = deviceState.getFreeStorageMb();
        synchronized (states) {
            states.add(new DeviceStateHolder(bean));
        }
    }

    public int getStateIndex() {
        synchronized (states) {
            // Index of the newest snapshot; it would be -1 only if nothing had been saved yet.
            return states.size() - 1;
        }
    }

    public void retainState(int index) {
        synchronized (states) {
            // Out-of-range indices, such as -1, are ignored.
            if (index >= 0 && index < states.size()) {
                states.get(index).retain();
            }
        }
    }

    /**
     * 事件时间：墙上时钟的微秒数
     */
    public static long currentEventTime() {
        return TimeUtils.getTimestamp();
    }

    /**
     * 开机时钟的微秒数，用来算耗时
     */
    public static long currentTimeUs() {
        // Boot clock, unaffected by wall-clock changes, so the difference between two calls is
        // elapsed time.
        return SystemClock.elapsedRealtimeNanos() / 1000L;
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public static long getCurrentTimeMs() {
        return System.currentTimeMillis();
    }
}
