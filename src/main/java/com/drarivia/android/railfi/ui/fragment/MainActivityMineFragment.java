/*
 * Shows the "mine" tab: the fragment inflates a data-bound layout and gives it the current login
 * model and a Presenter that handles clicks. Presenter.onClick branches on the clicked view's id
 * to check for updates, open the feedback page in a WebActivity, open the about screen, clear the
 * cache or open the login screen. For cache clearing, CacheService is handed the shared static
 * sHandler, which turns the string in each message it receives into a toast with that string
 * colored.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.common.LoginManager;
import com.drarivia.android.railfi.databinding.FragmentMainMineBinding;
import com.drarivia.android.railfi.service.CacheService;
import com.drarivia.android.railfi.service.CheckUpdateService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;
import com.drarivia.android.railfi.ui.activity.AboutActivity;
import com.drarivia.android.railfi.ui.activity.LoginActivity;
import com.drarivia.android.railfi.ui.activity.WebActivity;

public class MainActivityMineFragment extends RailfiBaseFragment {
	private FragmentMainMineBinding mBinding;
	/**
	 * 清理缓存操作的提示文字 Handler
	 */
	private static Handler sHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The message's obj must be a non-null String: a different type fails this cast, and
			// the span below calls strResult.length().
			String strResult = (String) msg.obj;
			String head = "清除成功！本次处理";
			String tail = "缓存";
			SpannableString spannableString = new SpannableString(head + strResult + tail);
			// Only the middle part is colored, from the end of head to the end of strResult. With
			// a 9-character head and a result of "2.5MB", the span covers characters 9 to 14,
			// leaving the tail unstyled. INCLUSIVE_EXCLUSIVE means text inserted at the span's
			// start would take the color and text at its end would not.
			spannableString.setSpan(new ForegroundColorSpan(ResourceUtils.getColor(R.color.bgBlue)), head.length(),
					head.length() + strResult.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			RailfiApplication.sInstance.showToast(spannableString);

		}
	};

	@Override
	public View onLoadCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToParent false; the root is returned to the base class, which adds
		// it to the container.
		mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main_mine, container, false);
		mBinding.setPresenter(new Presenter());
		// The login model is bound once, when the view is created.
		mBinding.setLoginModel(LoginManager.getInstance().getLoginModel());
		return mBinding.getRoot();
	}

	/**
	 * A non-static inner class, so it can call the fragment's getActivity, getBaseActivity and
	 * startActivity.
	 */
	public class Presenter {
		public void onClick(View view) {
			switch (view.getId()) {
			// 版本更新
			case R.id.linear_update:
				// Each click builds a new CacheService or CheckUpdateService, so no state carries
				// over between clicks.
				CheckUpdateService checkUpdateService = new CheckUpdateService();
				checkUpdateService.checkUpdate(getActivity());
				break;
			// 我要吐槽
			case R.id.linear_complaints:
				WebActivity.startActivity(getBaseActivity(),NetworkUtils.processUrl(Constants.URL_FEEDBACK),"我要吐槽");
				break;
			// 关于
			case R.id.linear_about:
				Intent intent = new Intent(getBaseActivity(), AboutActivity.class);
				startActivity(intent);
				break;
			// 清理缓存，调用此方法之后，会在 Handler 中显示结果
			case R.id.linear_clean:
				// Every CacheService created here reports to the same static sHandler.
				CacheService cacheService = new CacheService(sHandler);
				cacheService.clearAppCache(getBaseActivity());
				break;
			// 登录
			case R.id.button_login_check:
				// getActivity returns null while the fragment is detached, so the login screen
				// opens only when there is a host activity.
				Activity activity = MainActivityMineFragment.this.getActivity();
				if (activity != null) {
					// Reuses the intent variable declared in the about case; Java scopes it to the
					// whole switch block.
					intent = new Intent(activity, LoginActivity.class);
					MainActivityMineFragment.this.startActivity(intent);
				}
				break;
			}
		}
	}
}
