/*
 * Shows the HTML content of one news item whose id arrives in the launching intent. requestDetail
 * shows a loading state, asks APIService for the detail, and then either fills the web view or
 * switches the LoadingView to its empty or network-error view. The retry button runs requestDetail
 * again with the same id, and the title bar's left button finishes the screen.
 */
package com.drarivia.android.railfi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.ActivityNewsDetailBinding;
import com.drarivia.android.railfi.model.NewsDetailModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;
import com.drarivia.android.railfi.ui.view.LoadingView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * Shows the content of one news item, fetched by its id.
 */
public class NewsDetailActivity extends RailfiBaseActivity {
	/**
	 * startActivity stores the id under this name and requestDetail reads it back. A missing extra
	 * reaches getNewsDetail as null.
	 */
	public static final String KEY_ID = "key_id";

	private ActivityNewsDetailBinding mBinding;
	private LoadingView mLoadingView;

	public static void startActivity(Context context, String id) {
		Intent intent = new Intent(context, NewsDetailActivity.class);
		intent.putExtra(KEY_ID, id);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_news_detail);
		mBinding.title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// This has to exist before the first requestDetail call, which starts by calling
		// showLoadingAnimation on it.
		mLoadingView = new LoadingView(this, mBinding.frame);
		mLoadingView.setNetRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestDetail();
			}
		});
		requestDetail();
	}

	private void requestDetail() {
		mLoadingView.showLoadingAnimation();
		// The anonymous subclass keeps the full generic type ResponseResult<NewsDetailModel> at
		// runtime despite erasure, so it can be passed to the request as a Type.
		Type type = new TypeToken<ResponseResult<NewsDetailModel>>() {
		}.getType();
		APIService.getNewsDetail(new DefaultNetResponse<NewsDetailModel>() {
			@Override
			public void parseSuccess(NewsDetailModel model) {
				super.parseSuccess(model);
				// A null model or null content shows the empty view instead of a blank page.
				if (model == null || model.content == null) {
					mLoadingView.showLoadingEmptyView();
				} else {
					mLoadingView.removeLoadingViews();
					// The content string is loaded as UTF-8 HTML with no base URL and no history
					// URL.
					mBinding.webView.loadDataWithBaseURL(null, model.content, "text/html", "utf-8", null);
				}
			}

			@Override
			public void error(Exception error) {
				super.error(error);
				// Any request error shows the network-error view, whose retry listener reruns this
				// method.
				mLoadingView.showLoadingNetErrorView();
			}
		}, type, getIntent().getStringExtra(KEY_ID));
	}
}
