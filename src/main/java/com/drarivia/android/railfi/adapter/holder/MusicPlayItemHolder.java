/*
 * Binds one row of a music play list and restyles it against the shared MusicPlayer singleton.
 * bindModel pushes the item model into the data binding, while updateView, called separately with
 * the row's adapter position, writes the two-digit sequence number and compares the position with
 * the player's current index to choose the highlighted or the plain look. Because holders are
 * reused, each branch of updateView sets the colour, background and visibility values that the
 * other branch changes.
 */
package com.drarivia.android.railfi.adapter.holder;

import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.ui.ViewUtil;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailViewHolder;
import com.drarivia.android.railfi.databinding.ItemMusicPlayItemBinding;
import com.drarivia.android.railfi.model.MusicPlayerItemModel;
import com.drarivia.android.railfi.service.music.MusicPlayer;
import com.drarivia.android.railfi.service.music.PlayerInterface;

public class MusicPlayItemHolder extends RailViewHolder<MusicPlayerItemModel> {

    /**
     * Threshold for zero padding: one-based numbers below it get a leading zero.
     */
    public static final int INT_10 = 10;

    public ItemMusicPlayItemBinding mBinding;

    public MusicPlayItemHolder(View itemView) {
        super(itemView);
        mBinding = DataBindingUtil.bind(itemView);
    }

    @Override
    public void bindModel(MusicPlayerItemModel model) {
        mBinding.setModel(model);
        mBinding.executePendingBindings();
    }

    /**
     * Example: position 0 shows "01" and position 8 shows "09", while position 9 gives 10, which
     * is not below INT_10, so it shows "10".
     */
    public void updateView(int position) {
        // Stops any view animation left over from the row's previous use before the row is
        // restyled.
        mBinding.imagePlay.clearAnimation();
        String number = "";//sequence number of music list
        if (position + 1 < INT_10) {
            number = "0" + (position + 1);
        } else {
            number = String.valueOf(position + 1);
        }
        ViewUtil.setTextViewContent(mBinding.textNumber, number);
        mBinding.imagePlay.setFocusable(true);
        mBinding.imagePlay.requestFocus();
        int currentPlayStatus = MusicPlayer.getInstance().getCurrPlayStat();

        //if it is the current playing music or not
        if (position == MusicPlayer.getInstance().getCurrPlayIndex()) {
            int blueColor = ResourceUtils.getColor(R.color.bgBlue);
            mBinding.textTitle.setTextColor(blueColor);
            mBinding.item.setBackground(ResourceUtils.getDrawable(R.drawable.yinyueliebiao_bg));
            mBinding.textNumber.setVisibility(View.GONE);

            // The play icon is an animated drawable that Fresco loads from a resource URI. Without
            // auto-play the controller still shows the icon but does not start the animation, so a
            // current track that is not playing keeps a still icon.
            String uriStr = ResourceUtils.getUriByDrawableResId(R.drawable.music_play_animation);
            Uri uri = Uri.parse(uriStr);
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder()
                    .setUri(uri);
            // status 0 means the music is playing
            if (currentPlayStatus == PlayerInterface.PLAY_STAT_PLAYING) {
                controllerBuilder.setAutoPlayAnimations(true);
            }
            mBinding.imagePlay.setVisibility(View.VISIBLE);
            mBinding.imagePlay.setController(controllerBuilder.build());
        } else {
            mBinding.textTitle.setTextColor(ResourceUtils.getColor(R.color.textBlack));
            mBinding.item.setBackgroundColor(ResourceUtils.getColor(R.color.bgWhite));
            mBinding.imagePlay.setVisibility(View.GONE);
            mBinding.textNumber.setVisibility(View.VISIBLE);
        }
    }
}
