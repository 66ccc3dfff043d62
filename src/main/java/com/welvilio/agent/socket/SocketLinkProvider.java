/*
 * Lets a socket implementation expose its collected metrics and receive network events.
 */
package com.welvilio.agent.socket;

import com.welvilio.agent.net.NetEvent;
import com.welvilio.agent.net.NetMetrics;

public interface SocketLinkProvider {
    NetMetrics getLink();
    void handleEvent(NetEvent event);
}
