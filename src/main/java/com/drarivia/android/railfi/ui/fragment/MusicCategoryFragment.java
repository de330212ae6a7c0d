/*
 * Shows one music category as a paged, refreshable three-column staggered grid. newInstance stores
 * the category name and id as arguments. initRecyclerView builds the grid and makes this fragment
 * the refresh listener. requestData fetches the current page of music items and hands the result
 * to the inherited CategoryNetResponse. mCurrentId and mCurrentPage are inherited and read when
 * the call is made, so whatever the base class has set at that moment is what gets fetched.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.recyclerview.SpacesItemDecoration;
import com.drarivia.android.railfi.adapter.MusicItemAdapter;
import com.drarivia.android.railfi.base.CommonCategoryFragment;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 首页音乐-分类界面
 */
public class MusicCategoryFragment extends CommonCategoryFragment<MediaModel> {


    /**
     * The name and id go in the arguments Bundle because the framework restores arguments when it
     * re-creates the fragment, which constructor parameters would not survive.
     */
    public static MusicCategoryFragment newInstance(String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_ID, id);
        MusicCategoryFragment fragment = new MusicCategoryFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Declaring this field here hides, rather than sets, any inherited field of the same name. The
     * request below reads this copy, so it asks for 18 items, which is six full rows of three.
     */
    protected int mPageSize = 18;

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        final RecyclerView recycler = mBindings.refreshRecycler.getRefreshableView();
        mAdapter = new MusicItemAdapter();
        // The adapter has to exist before setAdapter below. With three vertical staggered columns,
        // items of different heights pack tightly instead of lining up in rows.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(3,
                StaggeredGridLayoutManager.VERTICAL);
        SpacesItemDecoration decoration = new SpacesItemDecoration(3, SystemUtils.dpToPixel(8,
                getBaseActivity()), true);
        // The top padding matches the 8dp decoration spacing, so the first row gets the same gap
        // above it as between rows.
        recycler.setPadding(0, SystemUtils.dpToPixel(8, getBaseActivity()), 0, 0);
        recycler.setLayoutManager(layoutManager);
        recycler.addItemDecoration(decoration);

        recycler.setAdapter(mAdapter);
        mBindings.refreshRecycler.setOnRefreshListener(this);
    }

    @Override
    protected void requestData(boolean isFromUser) {
        super.requestData(isFromUser);
        // The anonymous TypeToken subclass keeps the full generic type that erasure would
        // otherwise drop, so the parser can build the nested
        // ResponseResult<ListModel<MediaModel>>.
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();
        APIService.getCategoriesSubtypeList(new CategoryNetResponse(isFromUser),
                type, Constants.CATEGORY_MUSIC, mCurrentId, mCurrentPage, mPageSize);
    }
}
