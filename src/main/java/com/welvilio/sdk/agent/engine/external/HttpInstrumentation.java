/*
 * Logs a connection's URL when it is opened and returns the same connection, so the caller carries
 * on as before.
 */
package com.welvilio.sdk.agent.engine.external;

import com.welvilio.sdk.agent.Welvilio;
import com.welvilio.sdk.agent.business.entity.BaseEventInfo;

import java.net.URLConnection;

/**
 * URLConnection 的插桩入口：记下打开的地址，原样交回连接
 */
public class HttpInstrumentation {

    public static URLConnection openConnection(URLConnection connection) {
        Welvilio.record(BaseEventInfo.EVENT_TYPE_NETWORK, connection.getURL() + " opened");
        return connection;
    }
}
