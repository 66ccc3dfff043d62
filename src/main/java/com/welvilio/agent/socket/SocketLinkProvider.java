package com.welvilio.agent.socket;

import com.welvilio.agent.net.NetEvent;

/**
 * Implemented by socket impls that carry their own metrics, so they can be found from a plain
 * Socket.
 */
public interface SocketLinkProvider {
    SocketLink getLink();
    void handleEvent(NetEvent event);
}
