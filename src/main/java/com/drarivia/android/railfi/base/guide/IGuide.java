/*
 * Operations a guide offers: add a view, remove it, and take a click callback.
 */
package com.drarivia.android.railfi.base.guide;

import android.view.View;

public interface IGuide {

	void addView(View view);

	void removeView();
	
	void setCallback(View.OnClickListener onClickListener);
}
