/*
 * Groups timeout listeners by their timeOut value and calls each listener's timeout() once its
 * accumulated count reaches that value. The static register and unRegister calls need the library
 * Context to be set first, and they work on a lazily created singleton. A repeating alarm starts
 * when the first group is added and is cancelled when the last group is removed. Each alarm start
 * of TimeOutService calls notifyAction, which advances every listener's count by one polling
 * interval.
 */
package com.drarivia.android.library.backwork.timemanager;

import android.content.Context;

import com.drarivia.android.library.backwork.LibraryBackworkConfig;
import com.drarivia.android.library.backwork.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class TimeOutManager {
	private static TimeOutManager instance = null;
	/**
	 * Polling interval in milliseconds. It is the alarm's repeat period and the amount added to
	 * each listener's count on every notifyAction call.
	 */
	private static int notifytime = 5*1000;//定多久轮询通知一次

	/**
	 * Maps a timeout in milliseconds to the listeners that share it. The alarm starts when this
	 * map goes from empty to one entry and is cancelled when it becomes empty.
	 */
	private HashMap<Integer, ArrayList<TimeOutUnited>> listenersMap = new HashMap<>();
	private static Object lock = new Object();

	private TimeOutManager() {

	}
	
	public static void register(TimeOutUnited listener) {
		Context context = LibraryBackworkConfig.getContext();
		if (context == null) {
			throw new RuntimeException("please init TimeOutManager LibraryBackworkConfig first!!");
		}
		if (listener == null) {
			String tips = context.getString(R.string.libraryBackworkUnInitTimeOut);
			throw new RuntimeException(tips);
		}
		getInstance().innerRegister(context, listener);
	}

	public static void unRegister(TimeOutUnited unit) {
		Context context = LibraryBackworkConfig.getContext();
		if (context == null) {
			throw new RuntimeException("please init TimeOutManager LibraryBackworkConfig first!!");
		}

		if (unit != null) {
			getInstance().innerUnregister(context, unit);
		}
	}

	static TimeOutManager getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new TimeOutManager();
				}
			}
		}
		return instance;
	}
	
	void notifyAction(Context context) {
		if (!(context == null) ) {
			Set<Map.Entry<Integer, ArrayList<TimeOutUnited>>> set = listenersMap.entrySet();
			for (Map.Entry<Integer, ArrayList<TimeOutUnited>> item : set) {
				int timeOut = item.getKey();
				ArrayList<TimeOutUnited> managerUnitArrayList = item.getValue();
				if (managerUnitArrayList == null || managerUnitArrayList.isEmpty()) {
					cleanMap(context,timeOut);
					continue;
				}
				
				for (TimeOutUnited unitedItem: managerUnitArrayList) {
					// Example with timeOut 12000: the first tick checks 12000 <= 5000, so count
					// becomes 5000. The second tick checks 12000 <= 10000, so count becomes 10000.
					// The third tick checks 12000 <= 15000, so timeout() fires and count resets to
					// 0.
					if (timeOut<=unitedItem.count + notifytime) {
						unitedItem.timeout();
						unitedItem.count = 0;
					}else {
						unitedItem.count = unitedItem.count + notifytime;
					}
				}
			}
		}
	}
	
	private void innerRegister(Context context,TimeOutUnited listener) {
		// A new group goes through putMap so that the alarm starts when this is the first group.
		if (!listenersMap.containsKey(listener.timeOut)) {
			ArrayList<TimeOutUnited> managerUnitArrayList = new ArrayList<>();
			putMap(context,listener.timeOut, managerUnitArrayList);
		}
		ArrayList<TimeOutUnited> managerUnitArrayList = listenersMap.get(listener.timeOut);
		// The comparison is by identity, so registering the same object twice leaves a single
		// entry.
		for (TimeOutUnited managerUnit: managerUnitArrayList) {
			if (managerUnit==listener) {
				return;
			}
		}
		managerUnitArrayList.add(listener);
	}
	
	private void innerUnregister(Context context,TimeOutUnited unit) {
		// The group is looked up by the unit's current timeOut, so the unit must still carry the
		// value it was registered with.
		ArrayList<TimeOutUnited> timeOutUnitedArrayList = listenersMap.get(unit.timeOut);
		if (timeOutUnitedArrayList == null) {
			cleanMap(context,unit.timeOut);
		}else {
			TimeOutUnited needRemove=null;
			for (TimeOutUnited managerUnit: timeOutUnitedArrayList) {
				if (managerUnit == unit) {
					needRemove = managerUnit;
				}
			}
			// If the unit was not found, needRemove is null. The list holds no nulls, because
			// register rejects them, so nothing is removed.
			if (timeOutUnitedArrayList.remove(needRemove)) {
			}
			// An empty group is dropped so that the alarm stops together with the last group.
			if (timeOutUnitedArrayList.isEmpty()) {
				cleanMap(context,unit.timeOut);
			}
		}
		
	}
	
	private void putMap(Context context,int timeOut,ArrayList<TimeOutUnited> timeOutUnitedArrayList) {
		// The emptiness check runs before put, so the alarm is registered only for the first
		// group.
		if (listenersMap.isEmpty()) {
			TimeOutService.registerAlarm(context,notifytime);
		}
		listenersMap.put(timeOut, timeOutUnitedArrayList);
	}
	
	private void cleanMap(Context context,int timeOut) {
		listenersMap.remove(timeOut);
		if (listenersMap.isEmpty()) {
			TimeOutService.unRegisterAlarm(context);
		}
	}

}
