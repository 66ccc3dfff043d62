/*
 * Base pull-to-refresh callbacks whose defaults subclasses can override.
 */
package com.selsavex.zixun;

import android.view.View;

/**
 * 下拉刷新的回调：松手刷新时调用 onRefreshBegin（默认转给 onRefresh）；
 * checkCanDoRefresh 默认只在内容已滚到顶部时允许下拉
 */
public abstract class RefreshHandler {

    public void onRefreshBegin(PullToRefreshFrame frame) {
        onRefresh(frame);
    }

    public void onRefresh(PullToRefreshFrame frame) {
    }

    public boolean checkCanDoRefresh(PullToRefreshFrame frame, View content, View header) {
        // canScrollVertically(-1) is true while the content can still scroll up, so the pull is
        // allowed only at the top.
        return !content.canScrollVertically(-1);
    }

    /** 内容已在顶部时可以下拉 */
    public static boolean canContentPullDown(PullToRefreshFrame frame, View content, View header) {
        // Same test as the default, available to overrides that add their own conditions.
        return !content.canScrollVertically(-1);
    }
}
