/*
 * Timeout listener: timeOut in milliseconds, and count, which TimeOutManager advances.
 */
package com.drarivia.android.library.backwork.timemanager;

public class TimeOutUnited {
	public int timeOut = 5000;
	public int count = 0;

	public void timeout() {

	}

	public void workComplete() {

	}

}
