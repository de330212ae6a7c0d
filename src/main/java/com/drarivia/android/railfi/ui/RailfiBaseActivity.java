/*
 * Base for the app's activities: it tints the status bar, tracks live activities and reports page
 * and process events to UMengUtils. onCreate and onDestroy add and remove the activity in the
 * application's activities list, and onResume and onPause bracket the page named by getPageName.
 * onStop calls onKillProcess only when isAppOnForeground finds no foreground process of this
 * package, while onDestroy calls it every time.
 */
package com.drarivia.android.railfi.ui;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.library.ui.BaseActivity;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.base.UMengUtils;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

public class RailfiBaseActivity extends BaseActivity {
	protected final String TAG = getClass().getSimpleName();


	static {
		// The class initializer sets a static flag of the base class, so it takes effect before
		// any instance is created.
		useOnLoadCreateView = false;
	}

	@Override
	public View onLoadCreateView() {
		return null;
	}

	@Override
	public void setContentView(int layoutResID) {
		// DataBindingUtil.setContentView calls this method, so subclasses that use data binding
		// also get the tint.
		super.setContentView(layoutResID);
		setStatusBar();
	}

	protected void setStatusBar() {
		StatusBarUtil.setColor(this, ResourceUtils.getColor(R.color.colorPrimary), 0);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RailfiApplication.sInstance.activities.add(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengUtils.onResume(this);
		UMengUtils.onPageStart(getPageName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		UMengUtils.onPause(this);
		UMengUtils.onPageEnd(getPageName());
	}

	/**
	 * Subclasses may override this to report a different page name; by default it is the simple
	 * class name.
	 */
	protected String getPageName() {
		return getClass().getSimpleName();
	}

	@Override
	protected void onStop() {
		super.onStop();
		boolean isAppOnForeground = isAppOnForeground();
		if(!isAppOnForeground){
			UMengUtils.onKillProcess();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		RailfiApplication.sInstance.activities.remove(this);
		UMengUtils.onKillProcess();
	}

	public boolean isAppOnForeground() {
		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		// With no process list, the app is treated as not in the foreground.
		if (appProcesses == null)
			return isForeground;

		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			// A process of this package running in the foreground
			if (appProcess.processName.equals(packageName)
					&& appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				isForeground = true;
				break;
			}
		}

		return isForeground;
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		GLogger.d("memory","memory====>"+level);
	}
}
