/*
 * Shows MediaModel items in a RecyclerView: each row is inflated from item_video_normal into a
 * VideoHolder, and binding passes the item at that position of mData to the holder.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.VideoHolder;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * Videos of a video category page.
 */
public class VideoItemAdapter extends BaseRecyclerViewAdapter<MediaModel, VideoHolder> {
    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video_normal, parent, false);
        return new VideoHolder(view);
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MediaModel model = mData.get(position);
        // A null entry skips bindModel, so the row keeps whatever it last showed.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
