/*
 * Binds a news list row and, on click, opens that article's detail screen, or shows a not-found
 * toast when the item has no id.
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
import com.drarivia.android.railfi.model.NewsModel;
import com.drarivia.android.railfi.ui.activity.NewsDetailActivity;

public class NewsHolder extends RailViewHolder<NewsModel> {

    private ItemNewsBinding mBindings;
    private Context mContext;

    public NewsHolder(View itemView) {
        super(itemView);
        mBindings = DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(final NewsModel model) {
        // A null model leaves the earlier binding and listener in place on a reused holder.
        if (model == null) {
            return;
        }
        mBindings.setModel(model);
        mBindings.executePendingBindings();
        // The listener closes over this call's model, and each non-null bind replaces it, so a
        // click acts on the item bound most recently.
        mBindings.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or null id cannot address a detail page, so the user gets a toast
                // instead of a launch.
                if (TextUtils.isEmpty(model.id)) {
                    RailfiApplication.sInstance.showToast(ResourceUtils.getString(R
                            .string.text_resource_not_exist));
                } else {
                    NewsDetailActivity.startActivity(mContext, model.id);
                }
            }
        });
    }
}
