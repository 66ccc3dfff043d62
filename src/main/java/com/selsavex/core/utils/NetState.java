/*
 * A single shared instance keeps the flag; volatile makes a write on one thread visible to readers
 * on any other thread, and the flag reads true until first set.
 */
package com.selsavex.core.utils;

/**
 * 网络是否连着（由网络变化广播更新），以及连上、断开时要通知的监听者
 */
public final class NetState {

    public static final NetState INSTANCE = new NetState();

    private volatile boolean connected = true;

    private NetState() {
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public interface NetStateListener {
        void onConnected();

        void onDisconnected();
    }
}
