/*
 * Binds the MediaModel wrapped in a HotModel to a hot-list movie row. The click handler opens
 * MovieDetailActivity with the inner model's id and the movie category, or shows a toast when the
 * id is empty.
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
import com.drarivia.android.railfi.databinding.ItemMovieHotNormalBinding;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;

public class MovieHotNormalHolder extends RailViewHolder<HotModel<MediaModel>> {

    private ItemMovieHotNormalBinding mBindings;
    private Context mContext;

    public MovieHotNormalHolder(View itemView) {
        super(itemView);
        mBindings = (ItemMovieHotNormalBinding) DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(HotModel<MediaModel> model) {
        // Only the inner model is null-checked; a null HotModel throws here. When the inner model
        // is null nothing is bound, so a recycled row keeps its previous content.
        if (mBindings != null && model.model != null) {
            mBindings.setModel(model.model);
            mBindings.executePendingBindings();

            mBindings.setListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is read back from the binding, so the click follows the most
                    // recent bind.
                    MediaModel mediaModel = mBindings.getModel();
                    // A null or zero-length id stops navigation and shows the toast instead.
                    if(TextUtils.isEmpty(mediaModel.id)){
                        RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_resource_not_exist));
                    }else{
                        Intent intent = new Intent(mContext, MovieDetailActivity.class);
                        intent.putExtras(MovieDetailActivity.getStartBundle(mediaModel.id, Constants.CATEGORY_MOVIE));
                        mContext.startActivity(intent);
                    }
                }
            });
        }
    }
}
