/*
 * Shows JumpIconModel entries in a RecyclerView. Every row uses the same layout and holder, and
 * binding passes the model at that position to the holder.
 */
package com.drarivia.android.railfi.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.holder.ServiceJumpIconHolder;
import com.drarivia.android.railfi.model.JumpIconModel;

public class ServiceJumpIconAdapter extends BaseRecyclerViewAdapter<JumpIconModel, ServiceJumpIconHolder> {
    @Override
    public ServiceJumpIconHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_service_jump_icon, parent, false);
        return new ServiceJumpIconHolder(view);
    }

    @Override
    public void onBindViewHolder(ServiceJumpIconHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        // Null entries are skipped, so a recycled holder keeps the content it was last bound with.
        JumpIconModel model = mData.get(position);
        if (model != null) {
            holder.bindModel(model);
        }
    }
}
