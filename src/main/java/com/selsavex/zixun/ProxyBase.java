/*
 * Abstract listener base that keeps the ListenerHost given at construction in a final field.
 */
package com.selsavex.zixun;

public abstract class ProxyBase extends BaseListener {

    @SuppressWarnings("WeakerAccess")
    public final ListenerHost target;

    public ProxyBase(ListenerHost host) {
        this.target = host;
    }
}
