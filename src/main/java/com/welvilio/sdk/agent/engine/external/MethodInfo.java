package com.welvilio.sdk.agent.engine.external;

import android.view.View;

import com.welvilio.sdk.agent.Welvilio;

/**
 * 点击事件的耗时：onClickEventEnter 与 onClickEventEnd 成对调用
 */
public class MethodInfo {

    private static final ThreadLocal<Object[]> current = new ThreadLocal<>();

    public static void onClickEventEnter(View view, Object target) {
        String name = target instanceof Class ? ((Class<?>) target).getName() : String.valueOf(target);
        current.set(new Object[]{name + "#" + (view == null ? -1 : view.getId()), System.nanoTime()});
    }

    public static void onClickEventEnd() {
        Object[] started = current.get();
        current.remove();
        if (started != null) {
            Welvilio.record("click", started[0] + "=" + (System.nanoTime() - (Long) started[1]) / 1000000L + "ms");
        }
    }
}
