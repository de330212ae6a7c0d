/*
 * Holds mutable, process-wide endpoint settings. NetWork.readyUrl reads protocol and host from
 * here when a request sets none. refreshIp replaces ip, port, host and socketHost together, or
 * changes nothing and returns false if any argument is empty.
 */
package com.drarivia.android.library.backwork.network;

import com.drarivia.android.library.common.StringUtils;

/**
 * 网络url 管理
 */

public class NetWorkHosts {

    public static String protocol = "http://";

    public static String port = "";

    public static String ip = "";

    public static String host = "192.168.36.52:8080";

    public static String socketHost = "";

    /**
     * These service ports include their leading colon so they can be appended straight after an
     * address.
     */
    public static String dockerServicePort = ":80";      //docker service 端口

    public static String deviceServicePort = ":8007";    //设备服务   端口

    public static String socketIOServicePort = ":8081";    //deviceview socket服务

    public static boolean refreshIp(String ip, String port, String httpHost, String socketHost) {
        if (StringUtils.isEmpty(ip) || StringUtils.isEmpty(port)
                || StringUtils.isEmpty(httpHost) || StringUtils.isEmpty(socketHost)) {
            return false;
        }
        NetWorkHosts.ip = ip;
        NetWorkHosts.port = port;
        host = httpHost;
        NetWorkHosts.socketHost = socketHost;
        return true;
    }

}
