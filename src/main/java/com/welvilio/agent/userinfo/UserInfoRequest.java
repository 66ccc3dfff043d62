/*
 * Holds a user-info request in four public, mutable string fields; equality and hashing use only
 * userId and extraInfo, while toString prints all four.
 */
package com.welvilio.agent.userinfo;

import java.util.Objects;

/**
 * 用户信息请求类
 */
public final class UserInfoRequest {
    /**
     * 应用ID
     */
    public String appId;
    /**
     * 设备标识
     */
    public String deviceId;
    /**
     * 用户标识
     */
    public String userId;
    /**
     * 扩展信息
     */
    public String extraInfo;

    /**
     * Object空值安全比较
     *
     * @param lhs 左值
     * @param rhs 右值
     * @return 是否相同
     */
    private static boolean safeEquals(Object lhs, Object rhs) {
        // Two nulls count as equal, and a null left value never equals a non-null right value.
        return lhs == rhs || (lhs != null && lhs.equals(rhs));
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || UserInfoRequest.class != o.getClass()) {
            return false;
        }

        UserInfoRequest request = (UserInfoRequest) o;

        // appId and deviceId are ignored, so requests that differ only in those fields are equal.
        return safeEquals(userId, request.userId) && safeEquals(extraInfo, request.extraInfo);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal requests get equal hash codes;
        // changing either field changes the hash.
        return Objects.hash(userId, extraInfo);
    }

    @Override
    public final String toString() {
        return "UserInfoRequest{" +
                "appId='" + appId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", userId='" + userId + '\'' +
                ", extraInfo='" + extraInfo + '\'' +
                '}';
    }
}
