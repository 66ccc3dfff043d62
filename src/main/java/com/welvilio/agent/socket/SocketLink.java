/*
 * Carries a network event record with a code and its creation timestamp, and offers a lookup that
 * reads a socket's private impl field by reflection to reach the metrics of a SocketLinkProvider.
 */
package com.welvilio.agent.socket;

import com.welvilio.agent.log.LogHelper;
import com.welvilio.agent.net.NetMetrics;
import com.welvilio.agent.time.TimeUtils;
import com.welvilio.agent.util.ReflectUtils;
import com.welvilio.sdk.agent.business.entity.NetworkEventInfoBean;

import java.net.Socket;
import java.net.SocketImpl;

/**
 * Holds a network event together with its code and the time it was created.
 */

public class SocketLink {
    private long startTime;
    private int code;
    private NetworkEventInfoBean eventInfo;

    /*构造函数*/
    public SocketLink() {
    }

    /**
     * Returns null when the impl is not a SocketLinkProvider or when reflection fails; the failure
     * is logged.
     */
    public static NetMetrics fromSocket(Socket socket) {
        try {
            SocketImpl socketImpl = (SocketImpl) ReflectUtils.getFieldValue(socket, "impl");
            if (socketImpl instanceof SocketLinkProvider) {
                SocketLinkProvider socketLinkProvider = (SocketLinkProvider) socketImpl;
                return socketLinkProvider.getLink();
            }
        } catch (Throwable e) {
            LogHelper.error("SocketLink getSocketImpl error: " + e);
        }

        return null;
    }

    public long getStartTime() {
        return startTime;
    }

    public int getCode() {
        return code;
    }

    /**
     * The port argument is stored as code, and startTime is taken at construction.
     */
    public SocketLink(NetworkEventInfoBean eventInfo, int port) {
        this.eventInfo = eventInfo;
        this.code = port;
        this.startTime = TimeUtils.getTimestamp();
    }


    public NetworkEventInfoBean getEventInfo() {
        return eventInfo;
    }

}
