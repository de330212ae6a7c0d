/*
 * Builds a RecyclerView list in which each HotModel row is either a banner header or a news item.
 * onCreateViewHolder picks the layout and holder from the view type, and getItemViewType takes
 * that type from the model's own type field. onBindViewHolder then casts the holder back and gives
 * it either the banner list or the whole model. The casts in binding compare against the literals
 * 0 and 1 while creation uses the HotModel constants, so these values must stay in step.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.CategoryHeaderHolder;
import com.drarivia.android.railfi.adapter.holder.NewsHotHolder;
import com.drarivia.android.railfi.base.HeaderBannerAdapter;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.NewsModel;

public class NewsHotAdapter extends HeaderBannerAdapter<NewsModel> {
    /**
     * Banner height in dp, converted to pixels when the header view is created.
     */
    public static final int HEIGHT = 140;

    @Override
    public BaseViewHolder<HotModel<NewsModel>> onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewAdapter.BaseViewHolder holder;

        // 0: banner header, 1: normal news item
        switch (viewType) {
            case HotModel.TYPE_HEAD:
                // Inflating with the parent but without attaching makes the parent generate layout
                // params for the root, so getLayoutParams below is non-null.
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xbanner, parent, false);
                ViewGroup.LayoutParams lp = view.getLayoutParams();
                // The computed pixel height replaces the height from the XML, so the header row
                // has a fixed height on every screen.
                lp.height = SystemUtils.dpToPixel(HEIGHT, parent.getContext());
                holder = new CategoryHeaderHolder(view);
                break;
            case HotModel.TYPE_NORMAL:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
                holder = new NewsHotHolder(normalView);
                break;
            default:
                // Any type other than head or normal fails fast here instead of returning a null
                // holder.
                throw new RuntimeException("not support viewType");
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Position must lie within mData, since this indexes the list directly.
        HotModel<NewsModel> model = mData.get(position);
        return model.type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<HotModel<NewsModel>> holder, int position) {
        super.onBindViewHolder(holder, position);

        HotModel<NewsModel> model = getItem(position);
        if (model != null) {
            if (getItemViewType(position) == 0) {
                CategoryHeaderHolder categoryHeaderHolder = (CategoryHeaderHolder) holder;
                // With a null or empty banner list setData is skipped, so a recycled header keeps
                // the pages it showed before.
                if (model.banners != null && !model.banners.isEmpty()) {
                    categoryHeaderHolder.setData(model.banners);
                }
            } else if (getItemViewType(position) == 1) {
                NewsHotHolder movieHotHolder = (NewsHotHolder) holder;
                movieHotHolder.bindModel(model);
            }
        }
    }
}
