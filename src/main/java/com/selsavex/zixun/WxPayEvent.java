/*
 * Immutable holder for one payment result: all three fields are final and set once by the
 * constructor.
 */
package com.selsavex.zixun;

/**
 * 微信支付结果，经 EventBus 发给网页的支付回调
 */
public class WxPayEvent {
    public final int code;
    public final String message;
    public final String orderId;

    public WxPayEvent(int code, String message, String orderId) {
        this.code = code;
        this.message = message;
        this.orderId = orderId;
    }
}
