/*
 * Gives rows the same behaviour as the plain news holder, but for a hot-list wrapper: the
 * NewsModel inside HotModel is the one that gets bound, and its id opens the detail screen.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.databinding.ItemNewsBinding;
import com.drarivia.android.railfi.model.HotModel;
import com.drarivia.android.railfi.model.NewsModel;
import com.drarivia.android.railfi.ui.activity.NewsDetailActivity;

public class NewsHotHolder extends RailViewHolder<HotModel<NewsModel>> {

    private ItemNewsBinding mBindings;
    private Context mContext;

    public NewsHotHolder(View itemView) {
        super(itemView);
        mBindings = DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(final HotModel<NewsModel> model) {
        // The wrapper and its inner model must both be present. Otherwise binding is skipped, and
        // the reused row keeps its earlier content and listener.
        if (model == null || model.model == null) {
            return;
        }
        mBindings.setModel(model.model);
        mBindings.executePendingBindings();
        mBindings.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is read through the captured wrapper when the click happens, so the inner
                // model's current id is used. An empty or null id shows the not-found toast.
                if (TextUtils.isEmpty(model.model.id)) {
                    RailfiApplication.sInstance.showToast(ResourceUtils.getString(R
                            .string.text_resource_not_exist));
                } else {
                    NewsDetailActivity.startActivity(mContext, model.model.id);
                }
            }
        });
    }
}
