/*
 * Hands out the shared DataRepository2 instance through one static call.
 */
package com.selsavex.zixun;

/**
 * 登录页使用的数据来源
 */
public class RepositoryProvider {

    public static DataRepository2 provideRepository() {
        return DataRepository2.getInstance();
    }
}
