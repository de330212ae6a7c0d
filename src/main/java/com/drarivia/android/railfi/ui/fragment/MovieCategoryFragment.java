/*
 * Movie list for one category. newInstance stores the category name and id as arguments for
 * CommonCategoryFragment. initRecyclerView sets up a three-column staggered grid with 8dp spacing.
 * requestData asks APIService for one page of the current category and gets its results through
 * the base class's CategoryNetResponse.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.recyclerview.SpacesItemDecoration;
import com.drarivia.android.railfi.adapter.MovieItemAdapter;
import com.drarivia.android.railfi.base.CommonCategoryFragment;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MovieCategoryFragment extends CommonCategoryFragment<MediaModel> {
    public static MovieCategoryFragment newInstance(String name, String id) {
        Bundle args = new Bundle();
        args.putString(KEY_NAME, name);
        args.putString(KEY_ID, id);

        MovieCategoryFragment fragment = new MovieCategoryFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected void initRecyclerView() {
        // The base setup runs first; mAdapter, the layout and the refresh listener are then set
        // here, replacing anything it assigned.
        super.initRecyclerView();
        RecyclerView recycler = mBindings.refreshRecycler.getRefreshableView();
        mAdapter = new MovieItemAdapter();
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager
                .VERTICAL);
        // The first argument, 3, must match the layout manager's three columns so the spacing
        // lines up with the columns.
        SpacesItemDecoration decoration = new SpacesItemDecoration(3, SystemUtils.dpToPixel(8,
                getBaseActivity()), true);

        // Adds 8dp above the first row, e.g. 16px on a screen where dpToPixel turns 8dp into 16px.
        recycler.setPadding(0, SystemUtils.dpToPixel(8,
                getBaseActivity()), 0, 0);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(decoration);
        recycler.setAdapter(mAdapter);
        // Pull-to-refresh events come back to this fragment through the base class's listener
        // methods.
        mBindings.refreshRecycler.setOnRefreshListener(this);
    }

    @Override
    protected void requestData(boolean isFromUser) {
        super.requestData(isFromUser);

        // The anonymous TypeToken subclass keeps the full nested generic type, so Gson can parse
        // the response into ListModel<MediaModel> and not a raw map.
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();
        // Paging uses the base class fields mCurrentId, mCurrentPage and mPageSize; isFromUser is
        // passed through to the response handler.
        APIService.getMovieList(new CategoryNetResponse(isFromUser), type, mCurrentId, mCurrentPage, mPageSize);
    }
}
