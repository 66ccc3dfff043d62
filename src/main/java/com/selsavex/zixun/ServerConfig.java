/*
 * Process-wide holder of one client id that stays null until set; the field is volatile so a value
 * set on one thread is seen by readers on any other.
 */
package com.selsavex.zixun;

/**
 * 推送服务给本机的 client id
 */
public class ServerConfig {

    private static final ServerConfig INSTANCE = new ServerConfig();

    private volatile String clientId;

    public static ServerConfig getInstance() {
        return INSTANCE;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }
}
