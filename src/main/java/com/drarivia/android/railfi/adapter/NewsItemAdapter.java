/*
 * Shows NewsModel items in a RecyclerView: each row is inflated from item_news into a NewsHolder,
 * and binding passes the item at that position of mData to the holder.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.NewsHolder;
import com.drarivia.android.railfi.model.NewsModel;

/**
 * News of a news category page.
 */
public class NewsItemAdapter extends BaseRecyclerViewAdapter<NewsModel, NewsHolder> {
    @Override
    public NewsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false takes the parent's layout params without attaching, since
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news, parent, false);
        return new NewsHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        NewsModel model = mData.get(position);
        // A null entry skips bindModel, so the row keeps whatever it last showed.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
