/*
 * Base fragment that reports page start and end to UMengUtils under getPageName on resume and
 * pause. It keeps the activity passed to onAttach and holds a Bundle given through setBundleData
 * for subclasses.
 */
package com.drarivia.android.railfi.ui;

import android.app.Activity;
import android.os.Bundle;

import com.drarivia.android.library.ui.BaseFragment;
import com.drarivia.android.railfi.base.UMengUtils;

public abstract class RailfiBaseFragment extends BaseFragment {
	protected Bundle mBundleData;
	protected Activity mActivity;

	public void setBundleData(Bundle bundleData) {
		this.mBundleData = bundleData;
	}

	@Override
	public void onResume() {
		super.onResume();
		UMengUtils.onPageStart(getPageName());
	}

	@Override
	public void onPause() {
		super.onPause();
		UMengUtils.onPageEnd(getPageName());
	}

	protected String getPageName() {
		return getClass().getSimpleName();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.mActivity = activity;
	}
}
