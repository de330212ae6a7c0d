/*
 * Shows one video category as a paged, refreshable two-column staggered grid with 8dp spacing.
 * newInstance stores the name and id as arguments. initRecyclerView builds the grid and makes this
 * fragment the refresh listener. requestData calls the base version and then fetches the current
 * page of videos for mCurrentId, returning it through CategoryNetResponse. The page size is the
 * inherited mPageSize.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.recyclerview.SpacesItemDecoration;
import com.drarivia.android.railfi.adapter.VideoItemAdapter;
import com.drarivia.android.railfi.base.CommonCategoryFragment;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 首页视频-分类界面
 */
public class VideoCategoryFragment extends CommonCategoryFragment<MediaModel> {

    public static VideoCategoryFragment newInstance(String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_ID, id);
        VideoCategoryFragment fragment = new VideoCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        final RecyclerView recycler = mBindings.refreshRecycler.getRefreshableView();
        mAdapter = new VideoItemAdapter();
        // Two columns are used here, against three for music. The decoration below gets the same
        // count, so its spacing lines up with the real columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);
        SpacesItemDecoration decoration = new SpacesItemDecoration(2, SystemUtils.dpToPixel(8,
                getBaseActivity()), true);
        // The top padding gives the first row the same 8dp gap that the decoration puts between
        // later rows.
        recycler.setPadding(0,SystemUtils.dpToPixel(8,
                getBaseActivity()),0,0);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(decoration);

        recycler.setAdapter(mAdapter);
        mBindings.refreshRecycler.setOnRefreshListener(this);
    }

    @Override
    protected void requestData(boolean isFromUser) {
        super.requestData(isFromUser);
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();

        // Only the inherited id, page and page size reach the video endpoint, because no category
        // constant is passed.
        APIService.getVideoList(new CategoryNetResponse(isFromUser), type, mCurrentId, mCurrentPage, mPageSize);
    }
}
