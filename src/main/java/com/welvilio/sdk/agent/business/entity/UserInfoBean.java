/*
 * Plain holder for a user ID and extra info, with no logic.
 */
package com.welvilio.sdk.agent.business.entity;

/**
 * 上报的用户信息
 */
public class UserInfoBean {
    public String userId;
    public String extraInfo;
}
