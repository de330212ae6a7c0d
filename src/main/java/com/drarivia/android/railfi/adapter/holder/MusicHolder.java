/*
 * Binds a MediaModel to a music row and opens MusicDetailActivity with that model on click.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.databinding.ItemHomeMusicBinding;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.ui.activity.MusicDetailActivity;

public class MusicHolder extends RailViewHolder<MediaModel> {
    private ItemHomeMusicBinding mBindings;
    private Context mContext;

    public MusicHolder(View itemView) {
        super(itemView);
        mBindings = (ItemHomeMusicBinding) DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(final MediaModel model) {
        // A null model is still handed to the binding; the null check happens only when the row is
        // clicked.
        mBindings.setModel(model);
        mBindings.executePendingBindings();

        mBindings.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (model != null) {
                        // The whole model, captured as the final argument, is passed on instead of
                        // just an id.
                        MusicDetailActivity.startActivity(mContext,model);
                    }
                }

            }
        );
    }
}
