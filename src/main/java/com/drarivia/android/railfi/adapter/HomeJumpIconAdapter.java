/*
 * Fills the jump-icon grid: each JumpIconModel in mData goes into a HomeJumpIconHolder inflated
 * from item_home_jump_icon, and rows carry no click handling here.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.HomeJumpIconHolder;
import com.drarivia.android.railfi.model.JumpIconModel;

/**
 * Grid of the home tab's jump icons.
 */
public class HomeJumpIconAdapter extends BaseRecyclerViewAdapter<JumpIconModel, HomeJumpIconHolder> {
    @Override
    public HomeJumpIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the view itself, while parent still
        // supplies its layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_jump_icon, parent, false);
        return new HomeJumpIconHolder(view);
    }

    @Override
    public void onBindViewHolder(HomeJumpIconHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        JumpIconModel model = mData.get(position);
        // A null entry is skipped, so a recycled holder keeps showing what it last bound.
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
