/*
 * Binds a JumpIconModel to a home-screen shortcut and sets a click listener that routes by the
 * model's type string. Movie, video, music and news open the shared category screen, game opens
 * the game list, and ebook opens the web screen. Any other type shows a "function developing"
 * toast. The listener reads the model back from the binding at click time, so it acts on whatever
 * model was bound last.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.View;

import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.databinding.ItemHomeJumpIconBinding;
import com.drarivia.android.railfi.model.JumpIconModel;
import com.drarivia.android.railfi.ui.activity.CommonCategoryActivity;
import com.drarivia.android.railfi.ui.activity.GameListActivity;
import com.drarivia.android.railfi.ui.activity.WebActivity;

public class HomeJumpIconHolder extends RailViewHolder<JumpIconModel> {
    private Context mContext;
    private ItemHomeJumpIconBinding mBinds;

    public HomeJumpIconHolder(View itemView) {
        super(itemView);
        mBinds = (ItemHomeJumpIconBinding) DataBindingUtil.bind(itemView);
        // Item view context, kept for starting activities from the click listener.
        mContext = itemView.getContext();
    }

    @Override
    public void bindModel(JumpIconModel model) {
        // The model is not null-checked here; a null model makes the click handler return early at
        // the check below.
        mBinds.setModel(model);
        mBinds.executePendingBindings();

        mBinds.setListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBinds != null && mBinds.getModel() != null) {
                    String type = mBinds.getModel().type;
                    String title = mBinds.getModel().title;
                    // A switch on a String throws NullPointerException if type is null.
                    switch (type) {
                        case Constants.CATEGORY_MOVIE:
                        case Constants.CATEGORY_VIDEO:
                        case Constants.CATEGORY_MUSIC:
                        case Constants.CATEGORY_NEWS:
                            // The type string itself is passed on, so these four categories share
                            // one screen.
                            CommonCategoryActivity.startActivity(mContext, type);
                            break;
                        case Constants.CATEGORY_GAME:
                            mContext.startActivity(new Intent(mContext, GameListActivity.class));
                            break;
                        case Constants.CATEGORY_EBOOK:
                            // The address is fixed; only the title comes from the model.
                            String url = "http://s.iyd.cn/mobile/book/index/YOUR_PARTNER_ID/YOUR_CHANNEL_ID";
                            WebActivity.startActivity(mContext, url, title);
                            break;
                        default:
                            RailfiApplication.sInstance.showToast(ResourceUtils.getString(R.string.text_this_fuction_develping));
                            break;
                    }
                }
            }
        });
    }
}
