/*
 * Shows MediaModel items in a RecyclerView: each row is inflated from item_movie_normal into a
 * MovieHolder, and binding passes the item at that position of mData to the holder.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.MovieHolder;
import com.drarivia.android.railfi.model.MediaModel;

/**
 * Films of a movie category page.
 */
public class MovieItemAdapter extends BaseRecyclerViewAdapter<MediaModel, MovieHolder> {
    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_movie_normal, parent, false);
        return new MovieHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        MediaModel model = mData.get(position);
        // A null entry skips bindModel, so the row keeps whatever it last showed.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
