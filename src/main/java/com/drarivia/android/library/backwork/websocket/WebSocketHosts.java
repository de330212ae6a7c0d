package com.drarivia.android.library.backwork.websocket;

/***
 * 管理websocket域名
 * 
 * 
 */
public class WebSocketHosts {

	/**
	 * 域名
	 */
	public static final String hostDomain = "api.service.example:8081";

	/**
	 * ip地址
	 */
	public static final String hostIp = "http://192.168.1.111:8081";

}
