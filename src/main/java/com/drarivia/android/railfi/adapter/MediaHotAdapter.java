/*
 * Serves a list where each HotModel entry chooses its own row kind through its type field. A
 * header row inflates item_xbanner at a fixed height and receives the entry's banners. An item row
 * is built by the subclass through createItemHolder and receives the whole HotModel. The types
 * returned by getItemViewType are the same values that onCreateViewHolder switches on, so the two
 * must agree.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.CategoryHeaderHolder;
import com.drarivia.android.railfi.base.HeaderBannerAdapter;
import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * Adapter for a hot media list: view type 0 is the banner header and type 1 an item, taken from
 * each HotModel's type. Subclasses make the item rows.
 */
public abstract class MediaHotAdapter extends HeaderBannerAdapter<MediaModel> {

    /** The row holder of one item, its view inflated into the parent. */
    protected abstract RailViewHolder<HotModel<MediaModel>> createItemHolder(ViewGroup parent);

    @Override
    public BaseViewHolder<HotModel<MediaModel>> onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType, which is the entry's own type field.
        switch (viewType) {
            case HotModel.TYPE_HEAD:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_xbanner, parent, false);
                // The height is given in dp by NewsHotAdapter.HEIGHT and converted to pixels for
                // this screen. getLayoutParams is non-null here because the view was inflated
                // against parent.
                view.getLayoutParams().height = SystemUtils.dpToPixel(NewsHotAdapter.HEIGHT, parent.getContext());
                return new CategoryHeaderHolder(view);
            case HotModel.TYPE_NORMAL:
                return createItemHolder(parent);
            default:
                // An entry whose type is neither constant fails when its row is created, not when
                // it is added to mData.
                throw new RuntimeException("not support viewType");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry in mData must be non-null here, or this call throws before onBindViewHolder's
        // null check is reached.
        return mData.get(position).type;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<HotModel<MediaModel>> holder, int position) {
        super.onBindViewHolder(holder, position);

        // If the entry is null, the holder is left as it last was.
        HotModel<MediaModel> model = getItem(position);
        if (model != null) {
            // The literal 0 is the header type, matching the class comment. Any other type is cast
            // to the item holder.
            if (getItemViewType(position) == 0) {
                // With null or empty banners, setData is skipped and the header keeps whatever
                // banners it showed before.
                if (model.banners != null && !model.banners.isEmpty()) {
                    ((CategoryHeaderHolder) holder).setData(model.banners);
                }
            } else {
                ((RailViewHolder<HotModel<MediaModel>>) holder).bindModel(model);
            }
        }
    }
}
