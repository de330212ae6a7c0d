/*
 * Shows the "hottest" music screen as a three-column grid whose first cell spans the whole width.
 * initRecyclerView sets up the grid, the span rule and the header spacing. The inherited base then
 * uses two requests. requestHeader loads the music banner adverts into HeaderResponse, and
 * requestNormal loads a page of music items into NormalResponse. Both requests use the music
 * category constant, and the item request also pages by the inherited mCurrentId and mCurrentPage.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.railfi.adapter.MusicHotAdapter;
import com.drarivia.android.railfi.base.CommonHotCategoryFragment;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.ui.view.HeaderSpacesItemDecoration;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

/**
 * 首页音乐-最热界面
 */
public class MusicHotFragment extends CommonHotCategoryFragment<MediaModel> {

    public static MusicHotFragment newInstance(String name, String id) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_NAME, name);
        bundle.putString(KEY_ID, id);
        MusicHotFragment fragment = new MusicHotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * This field hides any inherited field of the same name. Only code in this class, such as
     * requestNormal, reads the value 18.
     */
    protected int mPageSize = 18;

    @Override
    protected void initRecyclerView() {
        super.initRecyclerView();
        final RecyclerView recycler = mBindings.refreshRecycler.getRefreshableView();
        mAdapter = new MusicHotAdapter();
        final GridLayoutManager layoutManager = new GridLayoutManager(getBaseActivity(), 3);
        HeaderSpacesItemDecoration decoration = new HeaderSpacesItemDecoration(3,
                SystemUtils.dpToPixel(8, getBaseActivity()));
        // Position 0 takes all three spans, so the header occupies a full row. Every later item
        // takes one span, which gives three items per row from position 1 on. If the adapter ever
        // put a normal item first, it would also be stretched across the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return position == 0 ? layoutManager.getSpanCount() : 1;
            }
        });
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(mAdapter);
        recycler.addItemDecoration(decoration);
        mBindings.refreshRecycler.setOnRefreshListener(this);
    }

    @Override
    protected void requestHeader() {
        // The header is a list of AdvertiseModel, not media items, so it needs its own TypeToken
        // and its own response object.
        Type type = new TypeToken<ResponseResult<ListModel<AdvertiseModel>>>() {
        }.getType();
        APIService.getBannerOther(new HeaderResponse(), type, Constants.CATEGORY_MUSIC);
    }

    @Override
    protected void requestNormal(boolean isFromUser) {
        Type type = new TypeToken<ResponseResult<ListModel<MediaModel>>>() {
        }.getType();
        // NormalResponse keeps isFromUser so the inherited handler can tell a user-triggered
        // refresh from an automatic load.
        APIService.getCategoriesSubtypeList(new NormalResponse(isFromUser), type, Constants.CATEGORY_MUSIC,
                mCurrentId, mCurrentPage, mPageSize);
    }
}
