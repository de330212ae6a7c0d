/*
 * Binds a HomeWebModel to an image tile; a click opens the web screen with the model's url.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.databinding.ItemHomeDraweeviewBinding;
import com.drarivia.android.railfi.model.HomeWebModel;
import com.drarivia.android.railfi.ui.activity.WebActivity;

public class HomeWebViewHolder extends RailViewHolder<HomeWebModel> {
    private Context mContext;

    public ItemHomeDraweeviewBinding mBinding;

    public HomeWebViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        mBinding = (ItemHomeDraweeviewBinding) DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindModel(final HomeWebModel model) {
        mBinding.setModel(model);
        mBinding.executePendingBindings();

        mBinding.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final model argument is captured, so a click uses the model from the last
                // bindModel call. model.type goes in the slot where HomeJumpIconHolder passes a
                // title.
                WebActivity.startActivity(mContext, model.url,model.type);
            }
        });
    }


}
