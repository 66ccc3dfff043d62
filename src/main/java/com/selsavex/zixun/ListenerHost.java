package com.selsavex.zixun;

/**
 * The object a ProxyBase listens for; no members are called.
 */
public interface ListenerHost {
}
