/*
 * Callback for a lifecycle event on an ActionItem, with an end flag and a ChangeTracker.
 */
package com.selsavex.zixun;

import androidx.lifecycle.Lifecycle;

public interface LifecycleEventHandler {

    void onStateChanged(ActionItem item, Lifecycle.Event state, boolean isEnd, ChangeTracker tracker);

}
