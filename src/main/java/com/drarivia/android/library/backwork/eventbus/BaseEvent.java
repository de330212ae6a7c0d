/*
 * Base event type carrying a string that names the intended receiver.
 */
package com.drarivia.android.library.backwork.eventbus;

public class BaseEvent {
	/**
	 * 事件的目标接收方
	 */
	public String target;

}
