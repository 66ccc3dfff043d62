package com.welvilio.agent.methoddata;

/**
 * 方法追踪数据回调接口
 */
public interface MethodDataCallback {
    /**
     * 方法追踪数据回调方法
     *
     * @param data 方法追踪数据对象
     */
    void report(MethodData data);
}
