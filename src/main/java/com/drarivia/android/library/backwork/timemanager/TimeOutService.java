/*
 * A Service that a repeating AlarmManager alarm starts. Each start hands the application context
 * to TimeOutManager.notifyAction, which advances the listener counts. registerAlarm and
 * unRegisterAlarm build the same PendingIntent, with request code 0 and the same target, so cancel
 * matches the alarm that was registered.
 */
package com.drarivia.android.library.backwork.timemanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

public class TimeOutService extends Service{

	/**
	 * Called when a client call Context.startService
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		TimeOutManager.getInstance().notifyAction(getApplicationContext());
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	

	/**
	 * Starts a repeating alarm that starts this service every {@code time} milliseconds.
	 */
	public static void registerAlarm(Context context,int time) {
		//得到AlarmManager
		if (context!=null) {
			//需要Intent想打开的组件
			Intent intent = new Intent(context,TimeOutService.class);
			// The first trigger is the current elapsed-realtime value, so the first tick is due at
			// once. After that, ticks repeat every time milliseconds and wake the device.
			long triggerAtTime = SystemClock.elapsedRealtime();
			AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
			PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP,triggerAtTime,time,pendingIntent);
		}
	}
	
	

	//取消闹钟公式
	public static void unRegisterAlarm(Context context) {
		AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(context, TimeOutService.class);
		// The PendingIntent is built the same way as in registerAlarm; otherwise cancel would not
		// find the registered alarm.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		manager.cancel(pendingIntent);
	}


}
