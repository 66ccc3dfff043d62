package com.welvilio.agent.net;

/**
 * 一个套接字的网络指标，由套接字实现持有
 */
public class NetMetrics {
}
