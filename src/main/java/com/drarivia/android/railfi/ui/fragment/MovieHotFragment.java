/*
 * Hot page for movies, built on CommonHotCategoryFragment. initRecyclerView sets up a grid whose
 * first item spans the full row. requestHeader fetches banner ads for the movie category, and
 * requestNormal fetches pages of the current category's movie list. Header and list results go
 * through the base class's HeaderResponse and NormalResponse.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarivia.android.railfi.adapter.MovieHotAdapter;
import com.drarivia.android.railfi.base.CommonHotCategoryFragment;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class MovieHotFragment extends CommonHotCategoryFragment<MediaModel> {


    public static MovieHotFragment newInstance(String name, String id) {
        Bundle args = new Bundle();
        args.putString(KEY_NAME, name);
        args.putString(KEY_ID, id);

        MovieHotFragment fragment = new MovieHotFragment();
        fragment.setArguments(args);
        return fragment;
    }
    
    

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        RecyclerView recycler = mBindings.refreshRecycler.getRefreshableView();
        mAdapter = new MovieHotAdapter();
        // One column, so every item fills the row.
        final GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), 1);
        // 第一项占满整行
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Position 0 takes all columns, every other item takes one. With the span count of
                // 1 both branches return 1; the split only matters if more columns are set.
                return position== 0?layoutManager.getSpanCount():1;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(mAdapter);
        mBindings.refreshRecycler.setOnRefreshListener(this);
    }

    /*
    * 获取头部数据
    * */
    @Override
    protected void requestHeader() {
        // The TypeToken subclass keeps the nested generic type so Gson can parse the banner list
        // into AdvertiseModel items.
        Type type = new TypeToken<ResponseResult<ListModel<AdvertiseModel>>>() {}.getType();
        // The header always asks for the movie category's banners, whatever the current category
        // id is.
        APIService.getBannerOther(new HeaderResponse(), type, Constants.CATEGORY_MOVIE);
    }

    @Override
    protected void requestNormal(boolean isFromUser) {
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();
        // Same paging fields as the category page; isFromUser is passed to NormalResponse.
        APIService.getMovieList(new NormalResponse(isFromUser), type, mCurrentId, mCurrentPage, mPageSize);
    }
}
