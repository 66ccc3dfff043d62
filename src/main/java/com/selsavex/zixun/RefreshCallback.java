package com.selsavex.zixun;

/**
 * 下拉刷新结束时交给头部视图的回调
 */
public interface RefreshCallback {
}
