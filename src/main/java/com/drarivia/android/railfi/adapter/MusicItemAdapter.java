/*
 * Binds each MediaModel in mData into a MusicHolder row inflated from item_home_music, with no
 * click handling here.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.MusicHolder;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * Music albums, on the home tab and in the music category.
 */
public class MusicItemAdapter extends BaseRecyclerViewAdapter<MediaModel, MusicHolder> {
    @Override
    public MusicHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView attaches the row while parent still supplies
        // its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_music, parent, false);
        return new MusicHolder(view);
    }

    @Override
    public void onBindViewHolder(MusicHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MediaModel model = mData.get(position);
        // A null entry skips binding, so a recycled holder keeps its previous album.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
