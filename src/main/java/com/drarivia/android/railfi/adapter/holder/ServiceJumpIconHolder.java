/*
 * Binds a service shortcut icon and routes its click. A link URL opens a web page; otherwise the
 * model's type selects a category screen or the game list.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.View;

import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.databinding.ItemServiceJumpIconBinding;
import com.drarivia.android.railfi.model.JumpIconModel;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.ui.activity.CommonCategoryActivity;
import com.drarivia.android.railfi.ui.activity.GameListActivity;
import com.drarivia.android.railfi.ui.activity.WebActivity;

public class ServiceJumpIconHolder extends RailViewHolder<JumpIconModel> {

    private ItemServiceJumpIconBinding mBinds;
    private Context mContext;

    public ServiceJumpIconHolder(View itemView) {
        super(itemView);
        mBinds = DataBindingUtil.bind(itemView);
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(final JumpIconModel model) {
        mBinds.setModel(model);
        mBinds.executePendingBindings();

        mBinds.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-empty linkUrl takes precedence over type. It is passed through
                // NetworkUtils.processUrl and opened with the model title as the page title.
                if (!TextUtils.isEmpty(model.linkUrl)) {
                    WebActivity.startActivity(mContext, NetworkUtils.processUrl(model.linkUrl), model.title);
                } else {
                    // The emptiness check also keeps null out of the string switch, which would
                    // throw on a null type.
                    if (!TextUtils.isEmpty(model.type)) {
                        // String case labels must be compile-time constants, so the Constants
                        // category values are fixed strings. A type that matches none of them does
                        // nothing on click.
                        switch (model.type) {
                            case Constants.CATEGORY_MOVIE:
                            case Constants.CATEGORY_MUSIC:
                            case Constants.CATEGORY_VIDEO:
                            case Constants.CATEGORY_NEWS:
                                // Movie, music, video and news share one generic category screen,
                                // which tells them apart by the type string.
                                CommonCategoryActivity.startActivity(mContext, model.type);
                                break;
                            case Constants.CATEGORY_GAME:
                                mContext.startActivity(new Intent(mContext, GameListActivity.class));
                                break;
                        }
                    }
                }
            }
        });
    }
}
