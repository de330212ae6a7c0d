package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.CategoryHeaderHolder;
import com.drarivia.android.railfi.adapter.holder.MovieHotNormalHolder;
import com.drarivia.android.railfi.base.HeaderBannerAdapter;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * Adapter for the hot film list: view type 0 is the banner header and type 1 a film, taken
 * from each HotModel's type.
 */
public class MovieHotAdapter extends HeaderBannerAdapter<MediaModel> {

    @Override
    public BaseViewHolder<HotModel<MediaModel>> onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xbanner, parent, false);
                view.getLayoutParams().height = SystemUtils.dpToPixel(NewsHotAdapter.HEIGHT, parent.getContext());
                return new CategoryHeaderHolder(view);
            case 1:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_hot_normal, parent, false);
                return new MovieHotNormalHolder(normalView);
            default:
                throw new RuntimeException("not support viewType");
        }
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<HotModel<MediaModel>> holder, int position) {
        super.onBindViewHolder(holder, position);

        HotModel<MediaModel> model = getItem(position);
        if (model != null) {
            if (getItemViewType(position) == 0) {
                if (model.banners != null && !model.banners.isEmpty()) {
                    ((CategoryHeaderHolder) holder).setData(model.banners);
                }
            } else {
                ((MovieHotNormalHolder) holder).bindModel(model);
            }
        }
    }
}
