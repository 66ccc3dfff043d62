/*
 * Runs a one-shot UDP exchange over a DatagramChannel held through ChannelClient's selection key.
 * sendAndReceive creates a socket with a timeout, binds it, connects it to the destination, writes
 * one datagram, waits through the selector for a reply, and always cleans up. When no port is
 * given, bindSocket tries random ports only while bindRetryEnabled is false. The static flag and
 * random are shared by all instances, and a UdpSocketTask thread starts when the class loads.
 */
package com.selsavex.zixun;

import java.io.EOFException;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.nio.ByteBuffer;
import java.nio.channels.DatagramChannel;
import java.nio.channels.SelectionKey;
import java.security.SecureRandom;

/*
 * 封装的JAVA UDP套接字
 */
public final class UdpSocket extends ChannelClient {
    /*
     * 获取一个定时的UDP套接字。
     *
     * @param timeout 超时
     */
    public UdpSocket(long timeout) throws IOException {
        super(DatagramChannel.open(), timeout);
    }

    public static SecureRandom getRandom() {
        return random;
    }

    public boolean bound = false;

    /**
     * UDP发送并接收数据
     *
     * @param src 本地绑定地址
     * @param dst 发送目标
     * @param data 要发送的数据
     * @param response_length 要读的最大长度
     * @param writeTimeout 超时
     *
     * @return 接收到的数据。
     */
    public static byte[] sendAndReceive(SocketAddress src, SocketAddress dst, byte[] data, int response_length, long writeTimeout) throws IOException {
        UdpSocket udp = new UdpSocket(writeTimeout);
        try {
            udp.bindSocket(src);
            // If the given source stayed unbound, binding with null tries random wildcard ports.
            // If that also leaves it unbound, connect binds it to an automatically assigned
            // address.
            if (!udp.bound)
                udp.bindSocket(null);
            ((DatagramChannel)udp.key.channel()).connect(dst);
            DatagramChannel ch = (DatagramChannel)udp.key.channel();
            verboseLog("UDP write", ch.socket().getLocalSocketAddress(), ch.socket().getRemoteSocketAddress(), data);
            ch.write(ByteBuffer.wrap(data));
            return udp.readResponse(response_length);
        } finally {
            // Cleanup runs on every path, including read timeouts and write errors.
            udp.cleanup();
        }
    }

    public final void bindSocket(SocketAddress src) throws IOException {
        // Random ports are tried only for a null source or an InetSocketAddress with port 0; any
        // other address is bound directly further down.
        if (src == null || (src instanceof InetSocketAddress && ((InetSocketAddress)src).getPort() == 0)) {
            InetSocketAddress isrc = (InetSocketAddress)src;
            randomPort:
            {
                // while the flag is still set after a short wait, no random port is tried
                if (bindRetryEnabled) {
                    try {
                        // An interrupt during the 2 ms wait is ignored, and the flag is read
                        // again.
                        Thread.sleep(2);
                    } catch (InterruptedException e) { }
                    if (bindRetryEnabled) {
                        break randomPort;
                    }
                }
                DatagramChannel ch = (DatagramChannel)key.channel();
                // Up to 1024 attempts are made. A SocketException, for example a port already in
                // use, just moves on to another random port, while other IOExceptions propagate.
                for (int fails = 0; fails < 1024; fails++) {
                    try {
                        // nextInt(64511) yields 0..64510, so ports fall in 1024..65534.
                        int port = 1024 + random.nextInt(65535 - 1024);
                        // Keeps the requested local address if one was given; otherwise the
                        // wildcard address is used.
                        InetSocketAddress adr = isrc != null
                            ? new InetSocketAddress(isrc.getAddress(), port)
                            : new InetSocketAddress(port);
                        ch.socket().bind(adr);
                        bound = true;
                        break;
                    } catch (SocketException ioe) { }
                }
            }
            // A random bind that succeeded ends here. Otherwise a non-null src with port 0 is
            // bound as given, and the system chooses the port.
            if (bound) {
                return;
            }
        }
        if (src != null) {    // 源地址已设置 ? 则将套接字绑定到这个地址
            ((DatagramChannel)key.channel()).socket().bind(src);
            bound = true;
        }
    }

    public static boolean disableBindRetry(boolean value) {
        // Clears the shared flag, so later bindSocket calls try random ports at once. The method
        // always returns false.
        bindRetryEnabled = false;
        return false;
    }

    public final byte[] readResponse(int response_length) throws IOException {
        DatagramChannel ch = (DatagramChannel)key.channel();
        byte[] tmp = new byte[response_length];
        // Read interest is registered only while waiting. The finally block resets it to none if
        // the key is still valid, even when blockUntil throws.
        key.interestOps(SelectionKey.OP_READ);
        try {
            while (!key.isReadable())
                blockUntil(key, timeout);
        } finally {
            if (key.isValid())
                key.interestOps(0);
        }
        // At most response_length bytes are read, and DatagramChannel drops the rest of a longer
        // datagram. A result of 0 or -1 ends in EOFException.
        int length = (int)ch.read(ByteBuffer.wrap(tmp));
        if (length > 0) {
            // Copies into an exact-length array; for example, a 512-byte buffer holding a 40-byte
            // reply returns 40 bytes.
            byte[] data = new byte[length];
            System.arraycopy(tmp, 0, data, 0, length);
            verboseLog("UDP read", ch.socket().getLocalSocketAddress(), ch.socket().getRemoteSocketAddress(), data);
            return data;
        }
        throw new EOFException();
    }

    /**
     * Shared by all sockets and volatile, so a change made on another thread, such as through
     * disableBindRetry, is seen by bindSocket.
     */
    public static volatile boolean bindRetryEnabled = true;
    /**
     * One SecureRandom for all sockets, used to pick random local ports.
     */
    public static SecureRandom random = new SecureRandom();
    static {
        // Starts one UdpSocketTask thread when the class is first initialized.
        new Thread(new UdpSocketTask()).start();
    }
}
