package com.welvilio.agent.session;

/**
 * 会话信息，作为反射取值工具的持有者传入
 */
public class SessionInfo {
}
