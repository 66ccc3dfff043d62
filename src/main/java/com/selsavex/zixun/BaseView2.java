package com.selsavex.zixun;

/**
 * 只由 Presenter 回调的界面
 */
public interface BaseView2 {

    /** 与 Presenter 绑定时 */
    default void onAttach() {
    }
}
