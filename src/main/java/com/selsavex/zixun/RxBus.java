/*
 * Returns the default EventBus, so both entry points share one bus.
 */
package com.selsavex.zixun;

/**
 * 应用的事件总线（即 EventBus）的另一个入口，供按流订阅的旧代码使用
 */
public class RxBus {

    public static EventBus getInstance() {
        return EventBus.getDefault();
    }
}
