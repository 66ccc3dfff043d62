/*
 * Identity helpers: the app id is the package name, and the local address is found by scanning the
 * network interfaces.
 */
package com.selsavex.zixun;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

public class AppIdUtil {

    public static String getAppId(Context context) {
        return context.getPackageName();
    }

    /**
     * 第一个非回环的IPv4地址，没有时为空串
     */
    public static String getLocalIp() {
        try {
            // Interfaces and addresses are visited in the order the system lists them, so when
            // there are several IPv4 addresses the first one found wins.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Reached when no address matches, or when any exception is thrown, including for a null
        // interface list.
        return "";
    }
}
