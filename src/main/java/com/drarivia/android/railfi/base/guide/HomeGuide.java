/*
 * A guide whose added view removes the guide when clicked, after AbstractGuide's own addView has
 * run.
 */
package com.drarivia.android.railfi.base.guide;

import android.app.Activity;
import android.view.View;

public class HomeGuide extends AbstractGuide{

	public HomeGuide(Activity context) {
		super(context);
	}
	
	@Override
	public void addView(View view){
		super.addView(view);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				removeView();
			}
		});
	}
}
