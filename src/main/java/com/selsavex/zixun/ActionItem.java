package com.selsavex.zixun;

/**
 * The item whose lifecycle state changed (LifecycleEventHandler); no members are called.
 */
public class ActionItem {
}
