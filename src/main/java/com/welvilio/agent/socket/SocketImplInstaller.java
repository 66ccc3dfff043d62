/*
 * Replaces the JVM-wide socket implementation factory so each Socket created afterwards is backed
 * by ExternalSocketImpl.
 */
package com.welvilio.agent.socket;

import com.welvilio.sdk.agent.engine.network.socket.external.ExternalSocketImpl;

import java.net.Socket;
import java.net.SocketImpl;
import java.net.SocketImplFactory;

/**
 * SocketImplFactory 类安装器
 */
public final class SocketImplInstaller implements SocketImplFactory {

    private static boolean installed = false;

    /**
     * A trial createSocketImpl call runs before the factory is set, so a failing implementation
     * aborts first; any error, including a factory already set in the JVM, leaves installed false
     * and returns false.
     */
    public static boolean install() {
        if (installed) {
            return true;
        }
        SocketImplInstaller factory = new SocketImplInstaller();
        try {
            factory.createSocketImpl();
            Socket.setSocketImplFactory(factory);
            installed = true;
        } catch (Throwable throwable) {
        } finally {
            return installed;
        }
    }

    /**
     * 创建 ExternalSocketImpl 代替 SocketImpl
     */
    @Override
    public SocketImpl createSocketImpl() {
        return new ExternalSocketImpl();
    }
}
