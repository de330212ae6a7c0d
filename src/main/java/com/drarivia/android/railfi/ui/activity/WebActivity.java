/*
 * Opens the page at the URL extra in a web view with JavaScript enabled, shows the title extra in
 * the title bar, and finishes when the left button is tapped.
 */
package com.drarivia.android.railfi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebViewClient;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.ActivityWebBinding;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;

/**
 * Shows a web page with its title.
 */
public class WebActivity extends RailfiBaseActivity {
	public static final String KEY_URL = "key_url";
	public static final String KEY_TITLE = "key_title";

	private ActivityWebBinding mBinding;

	/**
	 * The URL and the title travel as intent extras under KEY_URL and KEY_TITLE, which onCreate
	 * reads back.
	 */
	public static void startActivity(Context context, String url, String title) {
		Intent intent = new Intent(context, WebActivity.class);
		intent.putExtra(KEY_URL, url);
		intent.putExtra(KEY_TITLE, title);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_web);
		mBinding.title.setTitleText(getIntent().getStringExtra(KEY_TITLE));
		mBinding.title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mBinding.webView.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps link navigation inside this web view instead of handing it
		// to another app.
		mBinding.webView.setWebViewClient(new WebViewClient());
		mBinding.webView.loadUrl(getIntent().getStringExtra(KEY_URL));
	}
}
