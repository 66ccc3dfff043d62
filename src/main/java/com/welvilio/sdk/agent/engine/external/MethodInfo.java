/*
 * Measures click and page-selection handlers. enter stores a MethodData with a boot-clock start in
 * a per-thread slot. end takes it out, computes the duration, posts it as an action event and logs
 * it.
 */
package com.welvilio.sdk.agent.engine.external;

import android.view.View;

import com.welvilio.agent.core.Agent;
import com.welvilio.agent.methoddata.MethodData;
import com.welvilio.sdk.agent.Welvilio;

/**
 * 点击和翻页事件的耗时：onClickEventEnter 与 onClickEventEnd、onPageSelectedEnter 与 onPageSelectedEnd 成对调用；
 * 代理启动后每次调用的方法数据送到页面事件服务
 */
public class MethodInfo {

    /**
     * The slot is per thread, so enter and end must run on the same thread, and a nested enter
     * replaces the outer one.
     */
    private static final ThreadLocal<MethodData> current = new ThreadLocal<>();

    public static void onClickEventEnter(View view, Object target) {
        // A Class target gives its own name, as with a static handler; a null view is logged with
        // id -1.
        String name = (target instanceof Class ? (Class<?>) target : target.getClass()).getName();
        enter("onClick", name, String.valueOf(view == null ? -1 : view.getId()));
    }

    private static void enter(String method, String name, String viewId) {
        MethodData data = new MethodData();
        data.methodName = method;
        data.activityName = name;
        data.setViewId(viewId);
        data.methodTimeStamp = Agent.currentTimeUs();
        current.set(data);
    }

    public static void onClickEventEnd() {
        end("click");
    }

    private static void end(String kind) {
        MethodData data = current.get();
        // Cleared even while the agent is off, so the next end on this thread never picks up a
        // stale entry.
        current.remove();
        if (data != null && Agent.getInstance().isEnabled()) {
            data.methodTime = Agent.currentTimeUs() - data.methodTimeStamp;
            Agent.getInstance().getViewEventService().postActionEvent(data);
            Welvilio.record(kind, data.activityName + "#" + data.getViewId() + "=" + data.methodTime / 1000L + "ms");
        }
    }

    public static void onPageSelectedEnter(int position, Object target) {
        // Position 2 is logged with view id "page2".
        enter("onPageSelected", target.getClass().getName(), "page" + position);
    }

    public static void onPageSelectedEnd() {
        end("page_selected");
    }
}
