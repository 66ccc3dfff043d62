/*
 * Tracks whether the application is in the foreground or background by counting started activities
 * through the Android lifecycle callbacks and by reacting to the UI-hidden memory trim signal.
 * Each change flips the inBackground flag and is broadcast by dispatchState to the listeners in
 * the inherited service list, under its read lock. The callbacks are hooked onto the Application
 * when a listener is added and removed with the last listener, so the engine only observes while
 * someone listens.
 */
package com.welvilio.agent.appstate;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import com.welvilio.agent.engine.ServiceEngine;
import com.welvilio.agent.log.LogManager;
import com.welvilio.agent.priority.PriorityService;
import com.welvilio.agent.util.AppUtils;
import com.welvilio.agent.util.CommonUtils;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 监听系统AppState变化
 */
public final class AppStateEngine extends ServiceEngine
        implements Application.ActivityLifecycleCallbacks, ComponentCallbacks2 {

    /**
     * Number of started but not yet stopped activities; it is reset to 0 on going to the
     * background and clamped at 0, so a stray stop cannot leave it negative.
     */
    private final AtomicInteger activeCount = new AtomicInteger(0);
    private String currentActivityName = "";
    /*Application 在后台的标志*/
    private boolean inBackground = false;
    private boolean registered;

    private void updateCurrentActivityName(Activity activity) {
        if (activity != null)
            currentActivityName = activity.getClass().getName();
    }

    /* 通知监听者*/
    private void dispatchState(AppState state) {
        // A Throwable from any listener is swallowed and ends the dispatch, so listeners after the
        // failing one do not receive this state.
        try {
            lock.readLock().lock();
            if (state == null) return;
            LogManager.getLogger().info("AppStateEngine AppState is: %s", state);
            // Listeners that also implement PriorityService are notified first and all others in a
            // second pass; every entry is cast to AppStateListener.
            for (Object listener : services) {
                if (listener instanceof PriorityService) {
                    ((AppStateListener) listener).onAppStateChanged(state);
                }
            }
            for (Object listener : services) {
                if (!(listener instanceof PriorityService)) {
                    ((AppStateListener) listener).onAppStateChanged(state);
                }
            }
        } catch (Throwable e) {
        } finally {
            lock.readLock().unlock();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
        LogManager.getLogger().info("trim memory: %d, background: %b", level, inBackground);
        switch (level) {
            // With the UI hidden no activity counts as visible, so the counter is reset and
            // BACKGROUND is sent once, unless the flag already shows background.
            case android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN:
                activeCount.set(0);
                if (!inBackground) {
                    /*意味着你的APP已经无上游了，变成了背后的APP*/
                    inBackground = true;
                    dispatchState(AppState.BACKGROUND);
                }
                break;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle renderer) {
        updateCurrentActivityName(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The name prev holds the value after incrementing. Leaving the background sends
        // FOREGROUND only when the count goes from 0 to 1; the flag starts false, so the first
        // launch sends nothing.
        int prev = activeCount.incrementAndGet();
        if (inBackground) {
            /*Application 在后台，已经开始到前台了*/
            inBackground = false;
            if (prev == 1) {
                dispatchState(AppState.FOREGROUND);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        updateCurrentActivityName(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        int ct = activeCount.decrementAndGet();
        if (!inBackground && ct <= 0) {
            // A count of 0 or less can come from lost start callbacks; if the system still reports
            // the app in front, the counter is set to 1 and no state is sent.
            if (CommonUtils.isAppForeground(activity.getApplicationContext())) {
                activeCount.set(1);
                return;
            }
            /*当前不是后台状态,并且小于0则表示从前台到后台*/
            inBackground = true;
            dispatchState(AppState.BACKGROUND);
            activeCount.set(0);
        }
        /*产生脏数据,屏蔽脏数据产生影响*/
        if (ct < 0) {
            activeCount.set(0);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void registerService(Object subService) {
        this.addListener((AppStateListener) subService);
    }

    @Override
    public final void unRegisterService(Object subService) {
        this.removeListener((AppStateListener) subService);
    }

    @Override
    public final void notifyService(Object object) {
        this.dispatchState((AppState) object);
    }

    public final void addListener(AppStateListener l) {
        super.registerService(l);
        // Hooks are set when the list holds exactly one entry or none are set yet; without an
        // Application context registered stays false and the next add tries again.
        if (services.size() == 1 || !registered) {
            try {
                LogManager.getLogger().info("AppStateEngine is start.");
                Application app = (Application) AppUtils.getAppContext();
                if (app != null) {
                    app.registerComponentCallbacks(this);
                    app.registerActivityLifecycleCallbacks(this);
                    registered = true;
                }
            } catch (Throwable e) {
                LogManager.getLogger().error("AppStateEngine is start error ; ", e);
            }
        }
    }


    public final String getCurrentActivityName() {
        return currentActivityName;
    }

    public final void removeListener(AppStateListener l) {
        super.unRegisterService(l);
        // Both callbacks are detached only once the last listener is gone.
        if (isEmptyServices()) {
            LogManager.getLogger().info("AppStateEngine is stop.");
            Context context = AppUtils.getAppContext();
            if (context != null) {
                context.unregisterComponentCallbacks(this);
                ((Application) context).unregisterActivityLifecycleCallbacks(this);
            }
            registered = false;
        }
    }

    private AppStateEngine() {
    }

    public static final class InstanceHolder {
        public static final AppStateEngine INSTANCE = new AppStateEngine();

        public static AppStateEngine getInstance() {
            return INSTANCE;
        }
    }

    public static AppStateEngine getInstance() {
        return AppStateEngine.InstanceHolder.getInstance();
    }
}
