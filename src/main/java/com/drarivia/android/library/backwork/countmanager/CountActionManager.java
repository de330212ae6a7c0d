/*
 * Tracks taps per string tag in two static HashMaps. isValidClick lets a tag through at most once
 * every three seconds. click counts taps that arrive within serialTime of the previous one and
 * runs the model's CountAction when the count reaches ceilingCount. The maps are shared by all
 * callers and have no locking.
 */
package com.drarivia.android.library.backwork.countmanager;

import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;

import java.util.HashMap;

public class CountActionManager {
	
	public static HashMap<String, WrappCountModel> tags = new HashMap<String, WrappCountModel>();
	
	public static HashMap<String, Long> times = new HashMap<String, Long>();
	
	/**
	 * 判断一次点击会不会太频繁 使其点击效果有间隔效果
	 * @param tag
	 * @return
	 */
	public static boolean isValidClick(String tag) {
		boolean isValid = false;
		if(StringUtils.isEmpty(tag)) {
			return isValid;
		}
		Long preTime = times.get(tag);
		if(preTime == null) {
			isValid = true;
		} else {
			// A tap is valid only if more than 3000 ms have passed since this tag's last call.
			// Taps at 0, 2000 and 5500 ms give true, false, true, because every call, valid or
			// not, stores the new time.
			if(System.currentTimeMillis()-preTime > 3 * 1000) {
				isValid = true;
			}
		}
		times.put(tag, System.currentTimeMillis());
		return isValid;
	}
	
	/**
	 * 
	 * @param tag 连击多次 保证同一个连击次数 tag必须相等
	 * @param countModel 每次传的CountModel CountAction需要一样
	 */
	public static void click(String tag, CountModel countModel) {
		if(StringUtils.isEmpty(tag) || countModel == null || countModel.countAction == null) {
			return;
		}
		WrappCountModel wrappCountModel = tags.get(tag);
		if(wrappCountModel == null) {
			wrappCountModel = new WrappCountModel(countModel);
			tags.put(tag, wrappCountModel);
		} else {
			//防止外部使用时每次都新建 CountModel 导致countModel 可能出现变化
			wrappCountModel.countModel = countModel;
		}
		// preClickTime starts at the wrapper's creation time, so the first tap on a new tag starts
		// its count at 1.
		long timeDifference = System.currentTimeMillis() - wrappCountModel.preClickTime;
		GLogger.e("cxy", "CountActionManager:timeDifference" + timeDifference);
		// serialTime is compared with a millisecond difference. With ceilingCount 3 and serialTime
		// 500, taps at 0, 300 and 700 ms reach 3 and fire the action. A gap over 500 ms restarts
		// the count at 1.
		if(timeDifference <= wrappCountModel.countModel.serialTime) {
			wrappCountModel.hasClickCount++;
		} else {
			wrappCountModel.hasClickCount = 1;
		}
		wrappCountModel.preClickTime = System.currentTimeMillis();
		GLogger.e("cxy", "CountActionManager:wrappCountModel.hasClickCount" + wrappCountModel.hasClickCount + ":wrappCountModel.countModel.ceilingCount:" + wrappCountModel.countModel.ceilingCount);
		// Only an exact match fires the action. The count then drops to 0, so the next tap inside
		// the window starts a new series at 1.
		if(wrappCountModel.hasClickCount == wrappCountModel.countModel.ceilingCount) {
			if(wrappCountModel.countModel.countAction != null) {
				wrappCountModel.countModel.countAction.serialAction();
			}
			wrappCountModel.hasClickCount = 0;
		}
	}
	
	public static class CountModel {
		/**
		 * 最大点击时间间隔 如果两次点击时间差>serialTime则会重新开始
		 */
		public int serialTime = 2;
		/**
		 * 最大点击数 达到次数会触发 CountAction 的动作
		 */
		public int ceilingCount = 1;	
		/**
		 * 达到如上条件 触发准备好的动作
		 */
		public CountAction countAction;
		public CountModel() {
			
		}
		public CountModel(int ceilingCount, int serialTime, CountAction countAction) {
			this.ceilingCount = ceilingCount;
			this.serialTime = serialTime;
			this.countAction = countAction;
		}
	}
	
	/**
	 * Per-tag state: the latest CountModel, the time of the previous tap, and the taps counted in
	 * the current series.
	 */
	private static class WrappCountModel {
		/**
		 * 上一次点击发生的时间
		 */
		public long preClickTime = System.currentTimeMillis();
		
		public int hasClickCount = 0;
		
		public CountModel countModel;
		
		public WrappCountModel(CountModel countModel) {
			this.countModel = countModel;
		}
	}
	
	/**
	 * 连击触发操作
	 */
	public interface CountAction {
		void serialAction();
	}
}
