package com.selsavex.zixun;

/**
 * 登录状态变了（如换绑账号后要重新登录）
 */
public class LoginStateEvent {
}
