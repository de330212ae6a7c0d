/*
 * Turns each MediaModel in mData into a HomeVideoHolder row inflated from item_home_video, with no
 * click handling of its own.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.HomeVideoHolder;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * Videos of the home tab.
 */
public class HomeVideoAdapter extends BaseRecyclerViewAdapter<MediaModel, HomeVideoHolder> {
    @Override
    public HomeVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false since the RecyclerView attaches the view, while parent still sets
        // its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_video, parent, false);
        return new HomeVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeVideoHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MediaModel model = mData.get(position);
        // A null entry is skipped, so a recycled holder keeps its earlier video.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
