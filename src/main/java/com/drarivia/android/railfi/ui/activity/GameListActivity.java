/*
 * Lists downloadable games in a vertical RecyclerView and downloads the chosen game's APK. The
 * game list request moves a LoadingView through loading, empty and network error states and fills
 * GameListAdapter on success. A tap goes through DownloadClickListener, which hands the file to
 * the shared DownloadHelper. The static DownloadCallback then opens the finished APK with the
 * system installer or shows a failure toast.
 */
package com.drarivia.android.railfi.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.GameListAdapter;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.databinding.ActivityGameListBinding;
import com.drarivia.android.railfi.model.GameModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.service.download.DownloadHelper;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;
import com.drarivia.android.railfi.ui.view.LinearSpacesItemDecoration;
import com.drarivia.android.railfi.ui.view.LoadingView;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 1.游戏列表
 * 2.当android link为空的时候不显示
 * 3.利用应用自己的下载目录 + android link 的rsplit('/')
 */
public class GameListActivity extends RailfiBaseActivity {
	private ActivityGameListBinding mBinding;
	private GameListAdapter mAdapter;
	private LoadingView mLoadingView;
	/**
	 * Gap between list items in dp, converted to pixels for LinearSpacesItemDecoration.
	 */
	public static final int OFFSET = 10;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBinding = DataBindingUtil.setContentView(this, R.layout.activity_game_list);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		LinearSpacesItemDecoration itemDecoration = new LinearSpacesItemDecoration(SystemUtils.dpToPixel(OFFSET,
				GameListActivity.this));
		mAdapter = new GameListAdapter();
		mAdapter.setOnItemClickListener(new DownloadClickListener());
		mBinding.recycler.setLayoutManager(manager);
		mBinding.recycler.addItemDecoration(itemDecoration);
		mBinding.recycler.setAdapter(mAdapter);
		mBinding.title.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mLoadingView = new LoadingView(this, mBinding.frame);
		requestGameList();

	}

	private void requestGameList() {
		Type type = new TypeToken<ResponseResult<ListModel<GameModel>>>() {
		}.getType();
		APIService.getListGame(new DefaultNetResponse<ListModel<GameModel>>() {
			@Override
			public void parseSuccess(ListModel<GameModel> gameModelListModel) {
				super.parseSuccess(gameModelListModel);
				if (NetworkUtils.checkResultListEmpty(gameModelListModel)) {
					mLoadingView.showLoadingEmptyView();
				} else {
					ArrayList<GameModel> list = new ArrayList<GameModel>();
					// Games with an empty androidLink are dropped before display, so a reply in
					// which every link is empty shows the empty view just like an empty reply.
					for (GameModel model : gameModelListModel.list) {
						if (!TextUtils.isEmpty(model.androidLink)) {
							list.add(model);
						}
					}
					if (list.isEmpty()) {
						mLoadingView.showLoadingEmptyView();
					} else {
						mAdapter.setData(list);
						mLoadingView.removeLoadingViews();
					}
				}
			}

			@Override
			public void error(Exception error) {
				super.error(error);
				mLoadingView.showLoadingNetErrorView();
			}
		}, type);
		// The loading animation is shown after the request call returns; the request's callbacks
		// replace it with the list or a state view.
		mLoadingView.showLoadingAnimation();
	}

	private class DownloadClickListener implements ItemOnClickListener {

		@Override
		public void onItemClick(View view, int position) {
			// The cast relies on the adapter's data holding GameModel entries, as set in
			// requestGameList.
			GameModel model = (GameModel) mAdapter.getAllData().get(position);
			if (model != null) {
				String downloadUrl = NetworkUtils.processUrl(model.androidLink);
				if (!TextUtils.isEmpty(downloadUrl)) {
					// The file name is the text after the last slash of the processed URL; for
					// example, a URL ending in /games/app.apk gives app.apk, which is saved in the
					// app's external Downloads directory.
					String[] strings = downloadUrl.split("/");
					String fileName = strings[strings.length - 1];
					DownloadHelper downloadHelper = DownloadHelper.getInstance();
					// A new callback is set on the shared DownloadHelper before each download.
					downloadHelper.setOnDownloadCallback(new DownloadCallback());
					File apkFile = new File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fileName);
					downloadHelper.download(GameListActivity.this, downloadUrl, apkFile);
					RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_now_download) + model
							.title);
					// Records an analytics event under GAME_DOWNLOAD_COUNT with the game title as
					// its only attribute.
					HashMap<String, String> map = new HashMap<String, String>();
					map.put("title", model.title);
					MobclickAgent.onEvent(GameListActivity.this,Constants.GAME_DOWNLOAD_COUNT,map);
				}
			}
		}
	}
	public interface ItemOnClickListener {
		void onItemClick(View view, int position);
	}


	/**
	 * Static, so it holds no reference to the activity, and it uses the application context for
	 * its work; progress and pause events are ignored.
	 */
	private static class DownloadCallback implements DownloadHelper.OnDownloadCallback {

		@Override
		public void onRunning(int progress) {
		}

		@Override
		public void onPaused() {
		}

		@Override
		public void onSuccessful(String path) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file:///" + path), "application/vnd.android.package-archive");
			// Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			RailfiApplication.getAppContext().startActivity(intent);
		}

		@Override
		public void onFailed() {
			RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_download_failed));
		}
	}
}
