/*
 * Shows one news category as a single-column, pull-to-refresh list. initRecyclerView installs a
 * NewsItemAdapter and makes this fragment the refresh listener. requestData calls the base version
 * first and then fetches a page of news for mCurrentId, returning it through CategoryNetResponse.
 * No page size is declared here, so the inherited mPageSize decides how many items each request
 * asks for.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.drarivia.android.railfi.adapter.NewsItemAdapter;
import com.drarivia.android.railfi.base.CommonCategoryFragment;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.NewsModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 首页新闻-分类界面
 */
public class NewsCategoryFragment extends CommonCategoryFragment<NewsModel> {

    public static NewsCategoryFragment newInstance(String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_ID, id);
        NewsCategoryFragment fragment = new NewsCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        final RecyclerView recycler = mBindings.refreshRecycler.getRefreshableView();
        mAdapter = new NewsItemAdapter();
        // A staggered manager with one column behaves as a plain vertical list. Because no spacing
        // decoration is added, items sit edge to edge unless their own layout adds margins.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.VERTICAL);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(mAdapter);
        mBindings.refreshRecycler.setOnRefreshListener(this);
    }

    @Override
    protected void requestData(boolean isFromUser) {
        super.requestData(isFromUser);
        Type type = new TypeToken<ResponseResult<ListModel<NewsModel>>>() {
        }.getType();
        // Unlike the media lists, the news endpoint takes no category constant. The id and paging
        // values alone select the items.
        APIService.getNewsList(new CategoryNetResponse(isFromUser), type, mCurrentId, mCurrentPage, mPageSize);
    }
}
