package com.selsavex.zixun;

/**
 * Follows lifecycle changes (LifecycleEventHandler); no members are called.
 */
public class ChangeTracker {
}
