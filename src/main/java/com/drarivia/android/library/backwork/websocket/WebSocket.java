/*
 * Wraps one lazily created socket.io client Socket behind static methods for connecting, emitting
 * events and managing listeners. setConnectHost must succeed first, because every other method
 * uses the held socket directly and does not check it for null. closeConnect and onDestroy both
 * clear that socket, so setConnectHost has to run again before further use.
 */
package com.drarivia.android.library.backwork.websocket;

import com.drarivia.android.library.common.log.GLogger;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

/***
 * websocket通信接口
 *
 *
 */
public class WebSocket {

	/**
	 * tag
	 */
	public static final String TAG = "websocket";
	
	/**
	 * socket
	 */
	private Socket mSocket;

	/**
	 * 对象
	 */
	private static Object lock = new Object();

	/***
	 * 单例
	 */
	private static WebSocket instance = null;

	private WebSocket() {

	}

	/***
	 * 获取实例
	 */
	private static WebSocket getInstance() {
		// The second check inside the lock stops two threads that both passed the first check from
		// each creating an instance.
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new WebSocket();
				}
			}
		}
		return instance;
	}

	/****
	 * 设置连接的host
	 */
	public static void setConnectHost(String connectHost) {
		try {
			IO.Options opts = new IO.Options();
			// 是否支持long-polling升级
			opts.upgrade = false;
			
			// Long-polling upgrade is off; each call builds a new Socket that takes the place of
			// the one held before.
			getInstance().mSocket = IO.socket(connectHost, opts);
		} catch (URISyntaxException e) {
			// On a malformed host only a log line is written, and the held socket keeps its
			// previous value, which is null on a first call.
			GLogger.e(TAG, TAG + ":URISyntaxException:" + e);
		}
	}
	/***
	 * 连接
	 */
	public static void connect() {
		GLogger.e(TAG, TAG + ":connect:");
		getInstance().mSocket.connect();
	}

	/***
	 * 发送消息
	 */
	public static void sendMsg(Object... args) {
		// socket.io sends these arguments under its "message" event.
		getInstance().mSocket.send(args);
	}

	/***
	 * 发送消息
	 */
	public static void sendMsg(String event, Object... args) {
		GLogger.e("dev", "testChatReSend:event:"+event+":args:"+args);
		getInstance().mSocket.emit(event, args);
	}

	/**
	 * 发送消息并注册回调
	 */
	public static void sendMsg(String event, Ack callBack,
			Object... args) {
		// The Ack runs when the server acknowledges this event.
		getInstance().mSocket.emit(event, args, callBack);
	}

	/***
	 * 注册回调函数 只执行一次
	 */
	public static void registCallBackOnce(String event,
			Emitter.Listener callBack) {
		// The listener is removed after its first call.
		getInstance().mSocket.once(event, callBack);
	}

	/***
	 * 注册回调函数
	 */
	public static void registCallBack(String event,
			Emitter.Listener callBack) {
		getInstance().mSocket.on(event, callBack);
	}

	/***
	 * 删除回调函数
	 */
	public static void removeListener(String event,
			Emitter.Listener callBack) {
		getInstance().mSocket.off(event, callBack);
	}

	/***
	 * 删除回调函数
	 */
	public static void removeListenerByEvent(String event) {
		// Removes every listener on this event.
		getInstance().mSocket.off(event);
	}

	/***
	 * 删除回调函数
	 */
	public static void removeAllListener() {
		// Removes the listeners for all events.
		getInstance().mSocket.off();
	}

	/***
	 * 释放io对象
	 */
	public static Socket closeConnect() {
		// After closing, the reference is cleared so that isConnected and the others need a new
		// setConnectHost; the method always returns null.
		getInstance().mSocket.close();
		getInstance().mSocket = null;
		return null;
	}

	/***
	 * 是否已经连接
	 */
	public static boolean isConnected() {
		return getInstance().mSocket.connected();
	}
	
	/**
	 * 退出操作
	 * 
	 */
	public static boolean onDestroy(){
		// Returns false when no socket is held. Otherwise it disconnects, which also stops a
		// connect or reconnect in progress, drops the reference and returns true.
		Socket mSocket = getInstance().mSocket;
		if (null == mSocket) {
			return false;
		}else {
			if (mSocket != null) {
				mSocket.disconnect();
			}
			getInstance().mSocket = null;
			return true;
		}
	}

	/**
	 * 开启新的io
	 */
	public static void io() {
		getInstance().mSocket.io();
	}
}
