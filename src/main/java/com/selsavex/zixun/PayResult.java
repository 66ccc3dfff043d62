/*
 * Plain data holder whose public fields are set directly by whoever posts the event.
 */
package com.selsavex.zixun;

/**
 * 微信支付的结果（总线上的事件）：预支付单号、错误码和说明
 */
public class PayResult {
    public String prepayId;
    public int errCode;
    public String errStr;
}
