package com.welvilio.sdk.agent.engine.external;

import android.view.View;

import com.welvilio.sdk.agent.Welvilio;

/**
 * 点击和翻页事件的耗时：onClickEventEnter 与 onClickEventEnd、onPageSelectedEnter 与 onPageSelectedEnd 成对调用
 */
public class MethodInfo {

    private static final ThreadLocal<Object[]> current = new ThreadLocal<>();

    public static void onClickEventEnter(View view, Object target) {
        String name = target instanceof Class ? ((Class<?>) target).getName() : String.valueOf(target);
        current.set(new Object[]{name + "#" + (view == null ? -1 : view.getId()), System.nanoTime()});
    }

    public static void onClickEventEnd() {
        end("click");
    }

    private static void end(String kind) {
        Object[] started = current.get();
        current.remove();
        if (started != null) {
            Welvilio.record(kind, started[0] + "=" + (System.nanoTime() - (Long) started[1]) / 1000000L + "ms");
        }
    }

    public static void onPageSelectedEnter(int position, Object target) {
        current.set(new Object[]{target.getClass().getName() + "#page" + position, System.nanoTime()});
    }

    public static void onPageSelectedEnd() {
        end("page_selected");
    }
}
