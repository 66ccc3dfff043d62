package com.welvilio.agent.appstate;

/**
 * 订阅者收到的主题
 */
public interface AppStateSubject {
}
