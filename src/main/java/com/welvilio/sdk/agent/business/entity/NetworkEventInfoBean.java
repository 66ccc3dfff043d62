package com.welvilio.sdk.agent.business.entity;

/**
 * 一次网络请求的事件内容
 */
public class NetworkEventInfoBean extends BaseEventInfo {
}
