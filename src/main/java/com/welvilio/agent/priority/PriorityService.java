package com.welvilio.agent.priority;

/**
 * 标记先于其他订阅者收到通知的服务
 */
public interface PriorityService {
}
