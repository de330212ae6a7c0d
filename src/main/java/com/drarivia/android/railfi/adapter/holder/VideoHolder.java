/*
 * Binds a normal video row and, on click, opens the video detail screen for the bound item, or
 * shows a not-found toast if the item has no id.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.databinding.ItemVideoNormalBinding;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.ui.activity.VideoDetailActivity;

public class VideoHolder extends RailViewHolder<MediaModel> {

    private ItemVideoNormalBinding mBindings;
    private Context mContext;

    public VideoHolder(View itemView) {
        super(itemView);
        mBindings = DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(final MediaModel model) {
        mBindings.setModel(model);
        mBindings.executePendingBindings();

        mBindings.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The model is read back from the binding when the click happens, not taken from
                // the captured parameter, so the click follows whatever model the binding holds at
                // that moment.
                MediaModel mediaModel = mBindings.getModel();
                if(TextUtils.isEmpty(mediaModel.id)){
                    RailfiApplication.sInstance.showToast(ResourceUtils.getString(R
                            .string.text_resource_not_exist));
                }else {
                    Intent intent = new Intent(mContext, VideoDetailActivity.class);
                    // The category is fixed to CATEGORY_VIDEO; only the id changes from row to
                    // row.
                    intent.putExtras(VideoDetailActivity.getStartBundle(mediaModel.id, Constants.CATEGORY_VIDEO));
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
