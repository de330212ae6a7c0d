/*
 * Binds a MediaModel to a normal movie row. On click it opens MovieDetailActivity for the bound
 * id, or shows a "resource not exist" toast when the id is empty.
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
import com.drarivia.android.railfi.databinding.ItemMovieNormalBinding;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;

public class MovieHolder extends RailViewHolder<MediaModel> {
    private ItemMovieNormalBinding mBindings;
    private Context mContext;

    public MovieHolder(View itemView) {
        super(itemView);
        mBindings = (ItemMovieNormalBinding) DataBindingUtil.bind(itemView);
        // Item view context, used to build and start the detail intent.
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(MediaModel model) {
        // A null model skips both binding and the listener, so a recycled row keeps its old data
        // and click target.
        if (model != null) {
            mBindings.setModel(model);
            mBindings.executePendingBindings();

            mBindings.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is read from the binding at click time rather than captured from
                    // the argument.
                    MediaModel mediaModel = mBindings.getModel();
                    // A null id and a zero-length id both count as empty here.
                    if (TextUtils.isEmpty(mediaModel.id)) {
                        RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_resource_not_exist));
                    } else {
                        Intent intent = new Intent(mContext, MovieDetailActivity.class);
                        intent.putExtras(MovieDetailActivity.getStartBundle(mediaModel.id, Constants.CATEGORY_MOVIE));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
