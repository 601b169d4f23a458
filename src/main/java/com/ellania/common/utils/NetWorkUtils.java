/*
 * Finds a local IPv4 address by walking the device's network interfaces in the order the system
 * lists them.
 */
package com.ellania.common.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机IP地址（支付下单时上报）
 */
public class NetWorkUtils {

    /**
     * 第一个非回环的IPv4地址（WiFi或移动网络），没有时返回null
     */
    public static String getIPAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Loopback and IPv6 addresses are skipped. The first remaining address wins,
                    // even if several interfaces are up.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // On a SocketException the error is logged and null is returned, the same result as
            // when no address qualifies.
            LoggerUtils.e("NetWorkUtils", e.getMessage());
        }
        return null;
    }
}
