/*
 * Binds each HomeWebModel in mData into a HomeWebViewHolder row inflated from
 * item_home_draweeview. It inflates with the context passed to the constructor, not the parent's.
 */
package com.drarivia.android.railfi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.HomeWebViewHolder;
import com.drarivia.android.railfi.model.HomeWebModel;

/**
 * The home tab's web tiles.
 */
public class HomeWebAdapter extends BaseRecyclerViewAdapter<HomeWebModel, HomeWebViewHolder> {
    /**
     * Used for inflation in place of parent.getContext(), so rows take this context's theme. It
     * must be non-null before the first row is created.
     */
    private final Context mContext;

    public HomeWebAdapter(Context context) {
        mContext = context;
    }

    @Override
    public HomeWebViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the RecyclerView adds the view while parent still provides
        // layout params.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_home_draweeview, parent, false);
        return new HomeWebViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeWebViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        HomeWebModel model = mData.get(position);
        // A null entry is skipped and the recycled holder keeps its old tile.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
