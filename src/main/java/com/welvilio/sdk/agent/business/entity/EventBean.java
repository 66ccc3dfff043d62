/*
 * An event record that ties itself to a device state snapshot by its index in the agent's list.
 */
package com.welvilio.sdk.agent.business.entity;

import com.welvilio.agent.core.Agent;

/**
 * 一条待上报的事件：类型、时间、发生时设备状态的序号和事件内容
 */
public class EventBean {
    public String mEventType;
    public long mEventTime;
    public int mStateIndex;
    public BaseEventInfo mEventInfo;

    public int getStateIndex() {
        // Returns the newest snapshot's index at call time, not the stored mStateIndex.
        return Agent.getInstance().getStateIndex();
    }

    /**
     * 事件要上报，它引用的设备状态随之保留
     */
    public void uploadStateKey() {
        Agent.getInstance().retainState(mStateIndex);
    }
}
