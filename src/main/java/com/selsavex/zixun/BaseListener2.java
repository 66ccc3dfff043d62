package com.selsavex.zixun;

/**
 * The base of the lifecycle Listener; no members are called.
 */
public interface BaseListener2 {
}
