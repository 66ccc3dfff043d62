package com.welvilio.agent.net;

/**
 * 套接字使用中产生的一次网络事件
 */
public class NetEvent {
}
