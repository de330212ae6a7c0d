package com.drarivia.android.railfi.base.guide;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * A guide overlay laid over the whole window of an activity. Removing it calls the callback, if
 * one is set.
 */
public abstract class AbstractGuide implements IGuide {

	protected final Activity mContext;
	private View mView;
	private View.OnClickListener mCallback;

	public AbstractGuide(Activity context) {
		mContext = context;
	}

	@Override
	public void addView(View view) {
		removeView();
		mView = view;
		((ViewGroup) mContext.getWindow().getDecorView()).addView(view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	@Override
	public void removeView() {
		if (mView != null && mView.getParent() != null) {
			((ViewGroup) mView.getParent()).removeView(mView);
			if (mCallback != null) {
				mCallback.onClick(mView);
			}
		}
		mView = null;
	}

	@Override
	public void setCallback(View.OnClickListener onClickListener) {
		mCallback = onClickListener;
	}
}
