/*
 * Callback contract for receiving network events raised by socket code.
 */
package com.welvilio.agent.socket;

import com.welvilio.agent.net.NetEvent;

public interface SocketEventListener {
    void handleEvent(NetEvent event);
}
