/*
 * Gives the agent one shared time source that returns wall-clock microseconds, the same value
 * TimeUtils.getTimestamp produces for event times.
 */
package com.welvilio.agent.core;

import com.welvilio.agent.time.TimeUtils;

/**
 * 代理的时间源：采样时刻与事件时间同一时钟
 */
public final class AgentCore {

    private static final AgentCore INSTANCE = new AgentCore();
    private final TimeSource timeSource = TimeUtils::getTimestamp;

    public static AgentCore getInstance() {
        return INSTANCE;
    }

    public TimeSource getTimeSource() {
        return timeSource;
    }

    public interface TimeSource {
        long getTime();
    }
}
