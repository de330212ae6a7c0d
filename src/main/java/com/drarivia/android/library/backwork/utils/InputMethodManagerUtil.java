/*
 * Hides the soft keyboard for a view hierarchy, but only when some view inside rootView holds
 * focus. It uses the Context stored in the library config and the root view's window token.
 */
package com.drarivia.android.library.backwork.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.drarivia.android.library.backwork.LibraryBackworkConfig;

public class InputMethodManagerUtil {
	public static void hideSoftInput(View rootView) {
		if (rootView != null) {
			View view = rootView.findFocus();
			if (view != null) {
				InputMethodManager imm = (InputMethodManager) LibraryBackworkConfig.getContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(rootView.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}
}
