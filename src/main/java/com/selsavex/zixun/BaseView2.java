package com.selsavex.zixun;

/**
 * 只由 Presenter 回调的界面
 */
public interface BaseView2 {
}
