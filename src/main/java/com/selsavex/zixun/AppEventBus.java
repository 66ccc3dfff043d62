/*
 * Both getters cast the default EventBus, which throws ClassCastException unless that instance is
 * an AppEventBus.
 */
package com.selsavex.zixun;

/**
 * The same bus as {@link EventBus#getDefault()}.
 */
public class AppEventBus extends EventBus {

    public static AppEventBus getDefault() {
        return (AppEventBus) EventBus.getDefault();
    }

    public static AppEventBus getInstance() {
        return (AppEventBus) EventBus.getDefault();
    }
}
