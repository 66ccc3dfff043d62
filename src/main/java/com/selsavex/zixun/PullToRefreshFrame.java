/*
 * Minimal view of the refresh container that RefreshHandler callbacks receive.
 */
package com.selsavex.zixun;

/**
 * 下拉刷新的容器
 */
public interface PullToRefreshFrame {
    boolean isRefreshing();

    void refreshComplete();
}
