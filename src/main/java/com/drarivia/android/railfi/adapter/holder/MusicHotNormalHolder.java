/*
 * Binds the MediaModel inside a HotModel to the same music row layout that MusicHolder uses. A
 * click opens MusicDetailActivity with that inner model.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.databinding.ItemHomeMusicBinding;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.ui.activity.MusicDetailActivity;

public class MusicHotNormalHolder extends RailViewHolder<HotModel<MediaModel>> {
    private ItemHomeMusicBinding mBindings;
    private Context mContext;

    public MusicHotNormalHolder(View itemView) {
        super(itemView);
        mBindings = (ItemHomeMusicBinding) DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(final HotModel<MediaModel> model) {
        // When the inner model is null nothing is bound or registered, so a recycled row keeps its
        // previous content and listener.
        if (model.model != null) {
            mBindings.setModel(model.model);
            mBindings.executePendingBindings();

            mBindings.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // model.model is read when the click happens, through the captured wrapper, so
                    // later changes to that field affect which item opens.
                    MusicDetailActivity.startActivity(mContext, model.model);
                }
            });
        }
    }
}
