/*
 * Plain name and time fields; the end time is the start plus the measured duration.
 */
package com.welvilio.sdk.agent.business.entity;

/**
 * 一次方法执行的起止时间（微秒）
 */
public class MethodInfoBean {
    public String mName;
    public long mStartTimeUs;
    public long mEndTimeUs;
}
