/*
 * Shows the "hottest" news screen as a one-column list with a banner header. initRecyclerView
 * installs a NewsHotAdapter and makes this fragment the refresh listener. The inherited base then
 * triggers requestHeader, which fetches news-category adverts into HeaderResponse, and
 * requestNormal, which fetches a page of news into NormalResponse. Because there is a single
 * column, no span rule is needed to keep the header full width.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.drarivia.android.railfi.adapter.NewsHotAdapter;
import com.drarivia.android.railfi.base.CommonHotCategoryFragment;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.NewsModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 首页新闻-最热界面
 */
public class NewsHotFragment extends CommonHotCategoryFragment<NewsModel> {

    public static NewsHotFragment newInstance(String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_ID, id);
        NewsHotFragment fragment = new NewsHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        final RecyclerView recycler = mBindings.refreshRecycler.getRefreshableView();
        mAdapter = new NewsHotAdapter();
        // With one column, the header and the news rows all span the full width without a
        // span-size lookup.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(mAdapter);
        mBindings.refreshRecycler.setOnRefreshListener(this);
    }

    @Override
    protected void requestHeader() {
        Type type = new TypeToken<ResponseResult<ListModel<AdvertiseModel>>>() {
        }.getType();
        // The news category constant selects which banner set the server returns.
        APIService.getBannerOther(new HeaderResponse(),  type, Constants.CATEGORY_NEWS);
    }

    @Override
    protected void requestNormal(boolean isFromUser) {
        Type type = new TypeToken<ResponseResult<ListModel<NewsModel>>>() {
        }.getType();
        // The page size here is the inherited mPageSize, because this class declares none of its
        // own.
        APIService.getNewsList(new NormalResponse(isFromUser), type, mCurrentId, mCurrentPage, mPageSize);
    }
}
