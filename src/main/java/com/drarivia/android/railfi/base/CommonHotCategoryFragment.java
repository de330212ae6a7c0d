/*
 * Base fragment for a paged list whose first row is a banner header and whose later rows are list
 * items, both stored in mHotModels as HotModel entries with type 0 for the header and type 1 for
 * items. On view creation it reads the tag id and name from the arguments, then calls
 * initRecyclerView and requestHeader and shows the loading animation. The three hooks are empty
 * here, so requests happen only when a subclass overrides them, passing HeaderResponse or
 * NormalResponse as the callback. HeaderResponse appends the header and then calls
 * requestNormal(false). NormalResponse appends items and hands the whole list to mAdapter, whose
 * banner autoplay follows onResume and onStop.
 */
package com.drarivia.android.railfi.base;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.databinding.CommonCategoryItemBinding;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;
import com.drarivia.android.railfi.ui.view.LoadingView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

/**
 * <p>Description: 常用：热门推荐和分类Fragment的基类.
 * <ul>
 * <li>布局文件引用common_category_item</li>
 * </ul>
 * </p>
 */
public class CommonHotCategoryFragment<T> extends RailfiBaseFragment implements PullToRefreshBase.OnRefreshListener2<RecyclerView> {

    public static final int SPAN_COUNT = 3;
    public static final int SPACE = 8;

    protected CommonCategoryItemBinding mBindings;
    protected LoadingView mLoadingView;
    /**
     * 头部的广告和主数据
     */
    protected ArrayList<HotModel<T>> mHotModels = new ArrayList<>();
    /**
     * Must be assigned before a NormalResponse succeeds, because parseSuccess calls setData
     * without a null check; the lifecycle methods skip it while it is null.
     */
    protected HeaderBannerAdapter mAdapter; // 如果需要重写

    // 搜索参数
    /**
     * 标签ID
     */
    protected String mCurrentId;

    /**
     * 标签名称
     */

    protected String mCurrentName;
    /**
     * 传递所需要的TAG标签ID
     */
    public static final String KEY_ID = "key_id";
    /**
     * 传递所需的TAG名称
     */
    public static final String KEY_NAME = "key_name";

    protected int mPageSize = 15;
    /**
     * Page counter, starting at 1: reset to 1 on pull-down and on retry, and incremented on
     * pull-up.
     */
    protected int mCurrentPage = 1;
    // 搜索参数End

    @Override
    public View onLoadCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mBindings = DataBindingUtil.inflate(inflater, R.layout.common_category_item, container, false);
        mLoadingView = new LoadingView(getBaseActivity(), mBindings.itemView);
        mLoadingView.setNetRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clear first because HeaderResponse appends the header row and then the first
                // page to mHotModels; retrying without clearing would duplicate rows. The rebuild
                // starts again at page 1, as a pull-down does.
                mCurrentPage = 1;
                mHotModels.clear();
                requestHeader();
            }
        });

        // getArguments() must be non-null, so the fragment has to be created with a Bundle; a
        // missing KEY_NAME or KEY_ID leaves the field null.
        mCurrentName = getArguments().getString(KEY_NAME);
        mCurrentId = getArguments().getString(KEY_ID);

        initRecyclerView();
        requestHeader();
        mLoadingView.showLoadingAnimation();

        return mBindings.getRoot();
    }

    protected void initRecyclerView() {}

    protected void requestHeader() {}

    protected void requestNormal(boolean isLoadMoreEvent) {}

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mAdapter != null) {
            mAdapter.stopAutoPlay();
        }
    }

    /**
     * Used when the banner response is empty, so the list still gets a type 0 row ahead of the
     * items: a header holding one AdvertiseModel whose imgUrl is empty.
     */
    private void processEmptyAdvertise() {
        HotModel<T> header = new HotModel<>();
        ArrayList<AdvertiseModel> emptyList = new ArrayList<>();
        AdvertiseModel model = new AdvertiseModel();
        model.imgUrl = "";
        emptyList.add(model);
        header.banners = emptyList;
        header.type = 0;
        mHotModels.add(header);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Starts the chain again from the header: the list is emptied and page 1 is reloaded after
        // a fresh header request.
        mCurrentPage = 1;
        mHotModels.clear();
        requestHeader();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        // Incremented before the request so requestNormal sees the next page; after the first load
        // (page 1), a pull-up asks for page 2, and its items are appended after the existing rows.
        mCurrentPage++;
        requestNormal(true);
    }

    protected class NormalResponse extends DefaultNetResponse<ListModel<T>> {
        /**
         * False when called from HeaderResponse for the first page, true for a pull-up page load.
         */
        public boolean isFromUser;

        public NormalResponse(boolean isFromUser) {
            this.isFromUser = isFromUser;
        }

        @Override
        public void parseSuccess(ListModel<T> response) {
            super.parseSuccess(response);
            mBindings.refreshRecycler.onRefreshComplete();

            // Only the first-page load shows the empty view on an empty result, and the header row
            // already added stays in mHotModels without reaching the adapter. An empty page from a
            // pull-up takes the else branch: nothing is appended, and the unchanged list is set
            // again.
            if (NetworkUtils.checkResultListEmpty(response) && !isFromUser) { // 单独请求数据为0,且非来自搜索和翻页
                mLoadingView.showLoadingEmptyView();
            } else {
                if (response.list != null) {
                    for (T model : response.list) {
                        if (model != null) {
                            HotModel<T> hotModel = new HotModel<>();
                            hotModel.model = model;
                            hotModel.type = 1;
                            mHotModels.add(hotModel);
                        }
                    }
                }
                // Passes the same list instance every time, holding the header row followed by
                // every page loaded so far.
                mAdapter.setData(mHotModels);
                mLoadingView.removeLoadingViews();
            }
        }

        @Override
        public void error(Exception e) {
            super.error(e);
            mBindings.refreshRecycler.onRefreshComplete();
            // The error view's retry listener rebuilds from page 1.
            mLoadingView.showLoadingNetErrorView();
        }
    }

    /**
     * 非必须需要，但热门推荐、分类等需要
     */
    protected class HeaderResponse extends DefaultNetResponse<ListModel<AdvertiseModel>> {

        public HeaderResponse() {}

        /**
         * The header row is added before requestNormal(false), so it always precedes the first
         * page; the item request starts only after the header succeeds.
         */
        @Override
        public void parseSuccess(ListModel<AdvertiseModel> response) {
            super.parseSuccess(response);

            if (NetworkUtils.checkResultListEmpty(response)) { // 空的数据
                processEmptyAdvertise();
            } else {
                HotModel<T> header = new HotModel<>();
                header.banners = response.list;
                header.type = 0;
                mHotModels.add(header);
            }

            requestNormal(false);

        }

        @Override
        public void error(Exception e) {
            // On failure no item request is made; the list keeps whatever it held and the error
            // view is shown.
            super.error(e);
            mBindings.refreshRecycler.onRefreshComplete();
            mLoadingView.showLoadingNetErrorView();
        }
    }
}
