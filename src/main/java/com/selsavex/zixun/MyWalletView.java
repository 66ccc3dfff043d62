package com.selsavex.zixun;

/**
 * 我的钱包页：余额由 Presenter 的回调交给页面
 */
public interface MyWalletView extends BaseView2 {
}
