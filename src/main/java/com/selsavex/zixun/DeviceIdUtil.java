/*
 * Turns a device key into the device id by adding a prefix and hashing.
 */
package com.selsavex.zixun;

/**
 * 由设备密钥得到对外的设备id
 */
public class DeviceIdUtil {

    public static String generateDeviceId(String deviceKey) {
        return HashUtil.hash("device:" + deviceKey);
    }
}
