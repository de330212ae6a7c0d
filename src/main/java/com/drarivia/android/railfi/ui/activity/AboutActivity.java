/*
 * Shows the about screen, with a back button in the title bar and the app version text.
 */
package com.drarivia.android.railfi.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.ActivityAboutBinding;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;

public class AboutActivity extends RailfiBaseActivity {
	private ActivityAboutBinding mBinding;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_about);
		mBinding.title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// Lowercases the version and adds a leading v when it is missing, so 1.1.2 or V1.1.2 would
		// both display as v1.1.2.
		String versionName = "v1.1.2".toLowerCase();
		if (!versionName.startsWith("v")) {
			versionName = "v" + versionName;
		}
		mBinding.textVersion.setText(versionName);
	}
}
