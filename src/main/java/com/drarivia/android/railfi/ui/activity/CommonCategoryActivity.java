/*
 * Shows the categories of one content type as tabs over a ViewPager, with one fragment per
 * category. The type and an optional category id arrive as intent extras, either at start or
 * through onNewIntent. The type picks the title and the fragment classes, and the id picks which
 * tab opens first. A LoadingView covers the page until the category request returns, then shows an
 * empty view or a retryable network error view, or gives way to the tabs.
 */
package com.drarivia.android.railfi.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.view.View;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.FragmentCategoryAdapter;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.databinding.ActivityCommonCategoryBinding;
import com.drarivia.android.railfi.model.CategoryModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;
import com.drarivia.android.railfi.ui.fragment.MovieCategoryFragment;
import com.drarivia.android.railfi.ui.fragment.MovieHotFragment;
import com.drarivia.android.railfi.ui.fragment.MusicCategoryFragment;
import com.drarivia.android.railfi.ui.fragment.MusicHotFragment;
import com.drarivia.android.railfi.ui.fragment.NewsCategoryFragment;
import com.drarivia.android.railfi.ui.fragment.NewsHotFragment;
import com.drarivia.android.railfi.ui.fragment.VideoCategoryFragment;
import com.drarivia.android.railfi.ui.view.LoadingView;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class CommonCategoryActivity extends RailfiBaseActivity {
	private static final String TYPE = "type";
	private static final String ID = "id";
	private FragmentCategoryAdapter mAdapter;
	private ActivityCommonCategoryBinding mBindings;
	private LoadingView mLoadingView;
	private String mCurrentId;

	/**
	 * Puts the type and category id in the extras read by onReceiveIntent; the two-argument form
	 * passes an empty id, which opens the first tab.
	 */
	public static void startActivity(Context context, String type, String id) {
		Intent intent = new Intent(context, CommonCategoryActivity.class);
		intent.putExtra(TYPE, type);
		intent.putExtra(ID, id);
		context.startActivity(intent);
	}

	public static void startActivity(Context context, String type) {
		startActivity(context, type, "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBindings = DataBindingUtil.setContentView(this, R.layout.activity_common_category);
		Intent intent = getIntent();
		onReceiveIntent(intent);
	}

	/**
	 * Runs for each new intent, so every call resets the title, builds a new LoadingView and sends
	 * a fresh request. type must be non-null because processTitle switches on it, and a switch on
	 * a null String throws NullPointerException.
	 */
	private void onReceiveIntent(Intent intent) {

		final String type = intent.getStringExtra(TYPE);
		mCurrentId = intent.getStringExtra(ID);
		mBindings.title.setTitleText(processTitle(type));

		mBindings.title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLoadingView = new LoadingView(this, mBindings.parentView);
		// The retry reloads with the type captured from this intent.
		mLoadingView.setNetRetryListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestCategories(type);
			}
		});
		mLoadingView.showLoadingAnimation();
		requestCategories(type);
	}

	private void requestCategories(final String categoryType) {
		// The anonymous TypeToken subclass keeps the full generic type, so the response can be
		// parsed into a list of CategoryModel.
		Type type = new TypeToken<ResponseResult<ListModel<CategoryModel>>>() {
		}.getType();
		APIService.getCategories(new DefaultNetResponse<ListModel<CategoryModel>>() {
			@Override
			public void parseSuccess(final ListModel<CategoryModel> categoryModels) {
				super.parseSuccess(categoryModels);
				if (NetworkUtils.checkResultListEmpty(categoryModels)) {
					mLoadingView.showLoadingEmptyView();
				} else {
					mLoadingView.removeLoadingViews();
					// Each page is built on demand from the category at its position and the type
					// of this request.
					mAdapter = new FragmentCategoryAdapter(getFragmentManager(), CommonCategoryActivity.this) {

						@Override
						public Fragment getFragment(int position) {
							CategoryModel model = categoryModels.list.get(position);
							return processFragment(model, position, categoryType);
						}
					};
					// After setupWithViewPager the tabs follow the pager's adapter; the list
					// reaches the adapter through setData.
					mBindings.viewPager.setAdapter(mAdapter);
					mBindings.tabs.setupWithViewPager(mBindings.viewPager);
					mAdapter.setData(categoryModels.list);
					// Falls back to the first tab when no id was given or none matches; for
					// example, an id equal to the third category's id gives index 2.
					int initItemIndex = 0;
					if (!TextUtils.isEmpty(mCurrentId)) {
						for (int i = 0; i < categoryModels.list.size(); i++) {
							if (mCurrentId.equals(categoryModels.list.get(i).id)) {
								initItemIndex = i;
								break;
							}
						}
					}


					// Tab i is paired with list entry i. Each tab gets a custom view built from
					// the category name, and only the tab at initItemIndex is marked selected and
					// shown in the pager.
					for (int i = 0; i < mBindings.tabs.getTabCount(); i++) {
						TabLayout.Tab tab = mBindings.tabs.getTabAt(i);
						CategoryModel model = categoryModels.list.get(i);
						if (model != null) {
							tab.setCustomView(mAdapter.getItemView(model.name));
							if (initItemIndex == i) {
								tab.getCustomView().setSelected(true);
								mBindings.viewPager.setCurrentItem(i);
							}
						}
					}
				}
			}

			@Override
			public void error(Exception error) {
				super.error(error);
				mLoadingView.showLoadingNetErrorView();
			}
		}, type, categoryType);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		onReceiveIntent(intent);
	}

	/**
	 * Maps the type constant to its title string; any other type yields an empty title.
	 */
	private String processTitle(String type) {
		String text = "";
		switch (type) {
			case Constants.CATEGORY_MOVIE:
				text = ResourceUtils.getString(R.string.text_train_movie);
				break;
			case Constants.CATEGORY_VIDEO:
				text = ResourceUtils.getString(R.string.text_train_video);
				break;
			case Constants.CATEGORY_MUSIC:
				text = ResourceUtils.getString(R.string.text_train_music);
				break;
			case Constants.CATEGORY_NEWS:
				text = ResourceUtils.getString(R.string.text_hot_zixun);
				break;
		}
		return text;
	}

	/**
	 * For movie, music and news, position 0 gets the hot fragment and later positions get the
	 * category fragment. Video uses the category fragment at every position, and an unknown type
	 * returns null.
	 */
	private Fragment processFragment(CategoryModel model, int position, String categoryType) {
		Fragment fragment = null;
		switch (categoryType) {
			case Constants.CATEGORY_MOVIE:
				fragment = position == 0 ? MovieHotFragment.newInstance(model.name, model.id) : MovieCategoryFragment.newInstance(model.name, model.id);
				break;
			case Constants.CATEGORY_VIDEO:
				fragment = VideoCategoryFragment.newInstance(model.name, model.id);
				break;
			case Constants.CATEGORY_MUSIC:
				fragment = position == 0 ? MusicHotFragment.newInstance(model.name, model.id) : MusicCategoryFragment.newInstance(model.name, model.id);
				break;
			case Constants.CATEGORY_NEWS:
				fragment = position == 0 ? NewsHotFragment.newInstance(model.name, model.id) : NewsCategoryFragment.newInstance(model.name, model.id);
				break;
		}
		return fragment;
	}


}
