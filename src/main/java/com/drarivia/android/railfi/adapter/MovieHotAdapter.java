/*
 * Supplies the film row for MediaHotAdapter; the header, view types and binding all come from that
 * base class.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.MovieHotNormalHolder;
import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * The hot film list: the banner header, then one row per film.
 */
public class MovieHotAdapter extends MediaHotAdapter {

    @Override
    protected RailViewHolder<HotModel<MediaModel>> createItemHolder(ViewGroup parent) {
        // Each item row is a MovieHotNormalHolder over item_movie_hot_normal, inflated without
        // attaching it so the RecyclerView can add it.
        return new MovieHotNormalHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_hot_normal, parent, false));
    }
}
