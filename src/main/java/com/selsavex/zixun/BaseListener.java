package com.selsavex.zixun;

/**
 * The base of listeners that stand in for their host (ProxyBase); no members are called.
 */
public abstract class BaseListener {
}
