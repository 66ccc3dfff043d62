package com.selsavex.zixun.model.user;

/**
 * 用户的装修偏好（阶段、状态、房型）
 */
public class UserLabelEntity {
}
