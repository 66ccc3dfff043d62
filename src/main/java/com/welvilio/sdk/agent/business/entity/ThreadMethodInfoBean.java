/*
 * Groups method timings by thread.
 */
package com.welvilio.sdk.agent.business.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个线程在一段时间内执行的方法
 */
public class ThreadMethodInfoBean {
    public long mThreadId;
    public String mThreadName;
    public boolean mIsMain;
    /**
     * Starts as an empty list, so callers can add to it without a null check.
     */
    public List<MethodInfoBean> mMethodInfo = new ArrayList<>();
}
