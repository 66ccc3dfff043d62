/*
 * Plain snapshot fields; mTime is in wall-clock microseconds when the snapshot was taken.
 */
package com.welvilio.sdk.agent.business.entity;

/**
 * 事件发生时的设备状态快照
 */
public class DeviceStateInfoBean {
    public long mTime;
    public int mBatteryLevel;
    public int mAppMemoryMb;
    public int mAvailMemoryMb;
    public int mFreeStorageMb;
}
