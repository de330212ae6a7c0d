/*
 * Hides the soft keyboard for the window of the given view and returns whether it was hidden. On
 * success the view also loses focus. Every path writes a log line, including the one taken when
 * either argument is null.
 */
package com.drarivia.android.library.backwork.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarivia.android.library.common.log.GLogger;

public class InputMethodUtil {
	public static boolean hideSoftKeyboard(View focusView, Context context) {
		boolean isHide = false;
		if (focusView != null && context != null) {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			isHide = imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
			if (isHide) {
				focusView.clearFocus();
			}
			GLogger.e("cxy", "onTouchEvent:isHide:" + isHide);
		} else {
			GLogger.e("cxy", "onTouchEvent:focusView==null || context==null:true");
		}
		return isHide;
	}

}
