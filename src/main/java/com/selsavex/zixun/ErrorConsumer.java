/*
 * Callers subclass it and override accept to handle a failed request.
 */
package com.selsavex.zixun;

/**
 * 请求失败的回调；网络和HTTP错误都包成 Error
 */
public abstract class ErrorConsumer {
    public abstract void accept(Error error);
}
