/*
 * Base adapter for HotModel rows that remembers the holder last bound at a view type 0 position,
 * so the fragment can start and stop banner autoplay through it. Both autoplay calls do nothing
 * until a header has been bound.
 */
package com.drarivia.android.railfi.base;

import com.drarivia.android.library.ui.recyclerview.BaseRecyclerViewAdapter;
import com.drarivia.android.railfi.adapter.holder.CategoryHeaderHolder;
import com.drarivia.android.railfi.model.HotModel;

/**
 * <p>Description: 处理banner.
 * </p>
 */
public abstract class HeaderBannerAdapter<T> extends BaseRecyclerViewAdapter<HotModel<T>, BaseRecyclerViewAdapter.BaseViewHolder<HotModel<T>>> {

    protected CategoryHeaderHolder categoryHeaderHolder;

    protected void startAutoPlay() {
        if (this.categoryHeaderHolder != null) {
            categoryHeaderHolder.onStart();
        }
    }

    protected void stopAutoPlay() {
        if (this.categoryHeaderHolder != null) {
            categoryHeaderHolder.onStop();
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder<HotModel<T>> holder, int position) {
        super.onBindViewHolder(holder, position);
        // Every holder bound for type 0 is cast to CategoryHeaderHolder, so subclasses must create
        // that holder for type 0 or the cast throws.
        if (getItemViewType(position) == 0) {
            this.categoryHeaderHolder = (CategoryHeaderHolder) holder;
        }
    }
}
