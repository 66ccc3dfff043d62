/*
 * Hands every caller a new RemoteCallbacks; nothing is shared between calls.
 */
package com.selsavex.zixun;

/**
 * 页面的数据来源：应用的服务器
 */
public class DataSourceProvider {

    public static RemoteCallbacks getDataSource() {
        return new RemoteCallbacks();
    }
}
