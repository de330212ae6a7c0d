/*
 * Holds one log entry stamped with its creation time, carrying either message text or a Throwable.
 * getMsg and toString expand a Throwable into its full stack trace.
 */
package com.drarivia.android.library.common.log;

import android.util.Log;

/**
 * Common log management
 * 
 */
public final class LogMsg {

	private long time = 0;
	private String tag = null;
	private String level = null;
	private Object obj = null;
	
	public LogMsg(String tag, String level, String msg) {
		time = System.currentTimeMillis();
		this.level = level;
		this.tag = tag;
		obj = msg;
	}
	
	protected LogMsg(String tag, String level, Throwable ex) {
		time = System.currentTimeMillis();
		this.level = level;
		this.tag = tag;
		obj = ex;
	}
	
	public long getTime() {
		return time;
	}

	public String getLevel() {
		return level;
	}
	
	public String getMsg() {
		// A null message leaves obj null, so the result is this empty string.
		String msg = "";
		if ( obj instanceof String ) {
			msg = obj.toString();
		}else if ( obj instanceof Throwable ) {
			msg = Log.getStackTraceString((Throwable) obj);
		}
		return msg;
	}
	
	public String toString()
	{
		// For tag "ws", level "ERROR  " and text "hi" the result is "[ERROR  ][ws]hi"; with a null
		// obj it is "[ERROR  ][ws]".
		StringBuilder sb = new StringBuilder(32);
		sb.append("[");
		sb.append(level);
		sb.append("]");
		sb.append("[");
		sb.append(tag);
		sb.append(']');
		if ( obj instanceof String ) {
			sb.append(obj.toString());
		}else if ( obj instanceof Throwable ) {
			sb.append(Log.getStackTraceString((Throwable) obj));
		}
		
		return sb.toString();
	}
}
