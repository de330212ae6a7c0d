/*
 * Binds a MediaModel to a home video tile. On click it opens VideoDetailActivity with the bound
 * model's id and the video category.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.databinding.ItemHomeVideoBinding;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.ui.activity.VideoDetailActivity;

public class HomeVideoHolder extends RailViewHolder<MediaModel> {
    private ItemHomeVideoBinding mBindings;

    public HomeVideoHolder(View itemView) {
        super(itemView);
        mBindings = (ItemHomeVideoBinding) DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindModel(MediaModel model) {
        mBindings.setModel(model);
        mBindings.executePendingBindings();

        mBindings.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading the model back from the binding means a click always uses the most
                // recently bound item.
                if (mBindings != null && mBindings.getModel() != null) {
                    MediaModel mediaModel = mBindings.getModel();
                    Context context = v.getContext();
                    Intent intent = new Intent(context, VideoDetailActivity.class);
                    // The id is passed without an emptiness check, so a null or empty id still
                    // reaches the detail screen.
                    intent.putExtras(VideoDetailActivity.getStartBundle(mediaModel.id, Constants.CATEGORY_VIDEO));
                    context.startActivity(intent);
                }
            }
        });
    }
}
