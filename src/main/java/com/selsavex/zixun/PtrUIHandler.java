/*
 * Header contract: the layout adds getView() above its content and calls the four hooks as the
 * user pulls, releases, refresh starts and refresh completes.
 */
package com.selsavex.zixun;

import android.view.View;

/**
 * 下拉刷新的头部：随下拉状态变化
 */
public interface PtrUIHandler {
    View getView();

    void onUIPullDown(PtrIndicator indicator);

    void onUIRelease(PtrIndicator indicator);

    void onUIRefreshBegin(PtrIndicator indicator);

    void onUIRefreshComplete(PtrIndicator indicator);
}
