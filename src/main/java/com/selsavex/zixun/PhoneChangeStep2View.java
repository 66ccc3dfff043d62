package com.selsavex.zixun;

/**
 * 换绑手机号的步骤页
 */
public interface PhoneChangeStep2View extends BaseView3 {
}
