/*
 * Binds a GameModel to the item_game layout through data binding; a null model is ignored, so the
 * row keeps its previous values.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.databinding.DataBindingUtil;
import android.view.View;

import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.databinding.ItemGameBinding;
import com.drarivia.android.railfi.model.GameModel;

public class GameItemHolder extends RailViewHolder<GameModel> {

    public ItemGameBinding mBinding;

    public GameItemHolder(View itemView) {
        super(itemView);
        mBinding = (ItemGameBinding) DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindModel(GameModel model) {
        if(model!=null){
            mBinding.setGameModel(model);
            // Applies the new values at once instead of on the next frame, so a recycled row shows
            // the new game before it is drawn.
            mBinding.executePendingBindings();
        }
    }
}
