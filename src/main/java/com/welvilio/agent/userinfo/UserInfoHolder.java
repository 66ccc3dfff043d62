/*
 * Wraps a UserInfoBean built from a user id and extra info, and keeps a reference count beside it.
 * Callers can raise the count by one, lower it by one, or lower it by any amount. decrement and
 * reduceBy return the new count, and nothing stops it from going below zero.
 */
package com.welvilio.agent.userinfo;

import com.welvilio.sdk.agent.business.entity.UserInfoBean;

public class UserInfoHolder {

    private UserInfoBean userInfo;

    /**使用次数*/
    private int refCount;

    public UserInfoHolder(String userId, String extraInfo) {
        userInfo = new UserInfoBean();
        userInfo.userId = userId;
        userInfo.extraInfo = extraInfo;
    }

    private UserInfoHolder(){

    }

    public final UserInfoBean getUserInfo(){
        return userInfo;
    }

    public final void increment() {
        refCount += 1;
    }

    public final int decrement() {
        return --refCount;
    }

    public final int getCount(){
        return refCount;
    }

    /**
     * Subtracts value directly and returns the result, so a count of 3 reduced by 2 gives 1, and a
     * negative value raises the count.
     */
    public final int reduceBy(int value) {
        return refCount = refCount - value;
    }

    private static int kindOne = 1;
    private static int kindTwo = 2;
    private static int kindThree = 3;
    private static int kindFour = 4;
}
