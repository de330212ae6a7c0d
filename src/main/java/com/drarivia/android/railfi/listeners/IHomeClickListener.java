/*
 * Callback with one onClick method receiving the clicked view.
 */
package com.drarivia.android.railfi.listeners;

import android.view.View;

public interface IHomeClickListener {
	public void onClick(View v);
}
