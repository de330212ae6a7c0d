/*
 * Binds a MediaModel to a home movie tile. On click it reads the bound model back: an empty id
 * shows a "resource not exist" toast, and any other id starts MovieDetailActivity with a bundle
 * built from the id and the movie category.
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
import com.drarivia.android.railfi.databinding.ItemHomeMovieBinding;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;

public class HomeMovieHolder extends RailViewHolder<MediaModel> {
    private ItemHomeMovieBinding mBindings;

    public HomeMovieHolder(View itemView) {
        super(itemView);
        mBindings = (ItemHomeMovieBinding) DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindModel(MediaModel model) {
        mBindings.setModel(model);
        mBindings.executePendingBindings();

        mBindings.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBindings != null && mBindings.getModel() != null) {
                    MediaModel mediaModel = mBindings.getModel();
                    // The context comes from the clicked view, not from a stored field.
                    Context context = v.getContext();
                    Intent intent = new Intent(context, MovieDetailActivity.class);
                    // isEmpty is true for both a null and a zero-length id, so neither reaches the
                    // detail screen.
                    if (TextUtils.isEmpty(mediaModel.id)) {
                        RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_resource_not_exist));
                    } else {
                        // The bundle from getStartBundle is copied into the intent extras.
                        intent.putExtras(MovieDetailActivity.getStartBundle(mediaModel.id, Constants.CATEGORY_MOVIE));
                        context.startActivity(intent);
                    }
                }
            }
        });
    }

}
