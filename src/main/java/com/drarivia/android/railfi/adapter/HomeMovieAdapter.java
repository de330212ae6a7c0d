/*
 * Turns each MediaModel in mData into a HomeMovieHolder row inflated from item_home_movie, and
 * handles no clicks itself.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.HomeMovieHolder;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * Films of the home tab.
 */
public class HomeMovieAdapter extends BaseRecyclerViewAdapter<MediaModel, HomeMovieHolder> {
    @Override
    public HomeMovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_movie, parent, false);
        return new HomeMovieHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeMovieHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MediaModel model = mData.get(position);
        // A null entry skips binding, so a recycled holder keeps its earlier film.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
