/*
 * Shows an album detail screen built from a MediaModel passed as a serialized extra. It binds the
 * model, loads a blurred cover as the background, fetches the track list and hands it to both the
 * list adapter and the MusicPlayer singleton. The play button drives that shared player. A
 * callback registered in onCreate and removed in onDestroy updates the play icon, the spinning
 * cover and the current track as the player reports changes. onDestroy stops and destroys the
 * player and reports time on screen to MobclickAgent.
 */
package com.drarivia.android.railfi.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.cache.common.CacheKey;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.bitmaps.PlatformBitmapFactory;
import com.facebook.imagepipeline.request.BasePostprocessor;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.facebook.imagepipeline.request.Postprocessor;
import com.drarivia.android.library.ui.Blur;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.adapter.MusicPlayListAdapter;
import com.drarivia.android.railfi.base.DialogUtils;
import com.drarivia.android.railfi.base.RailfiNetworkResponse;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.databinding.ActivityMusicDetailBinding;
import com.drarivia.android.railfi.model.ListModel;
import com.drarivia.android.railfi.model.MediaModel;
import com.drarivia.android.railfi.model.MusicPlayerItemModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.service.music.MusicPlayer;
import com.drarivia.android.railfi.service.music.PlayerInterface;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MusicDetailActivity extends RailfiBaseActivity {

    /**
     * startActivity stores the whole MediaModel under this key, and onCreate reads it back.
     */
    public final static String KEY_ID = "key_id";
    MusicPlayListAdapter mAdapter;
    private ActivityMusicDetailBinding mBinding;
    /**
     * This one instance is registered with MusicPlayer and must be the same one unregistered in
     * onDestroy.
     */
    private MusicActivityCallback mMusicActivityCallback = new MusicActivityCallback();
    private Animation mPlayIconRotation;
    private Dialog mWarningDialog;

    /**
     * Set at the end of onCreate; onDestroy reports the span since then.
     */
    private long mCurrentTime;
    private long mDurationTime;
    private MediaModel currentMediaModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_music_detail);
        StatusBarUtil.setTranslucentForImageView(this, 0, mBinding.imageBack);
        // The extra must hold a MediaModel; if it is missing, the field is null and the imageUrl
        // read two lines below throws.
        currentMediaModel = (MediaModel) getIntent().getSerializableExtra(KEY_ID);
        mBinding.setMediaModel(currentMediaModel);
        setBlurImage(currentMediaModel.imageUrl);
        requestList(currentMediaModel.id);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.recyclerMusicList.setLayoutManager(linearLayoutManager);
        mAdapter = new MusicPlayListAdapter();
        mBinding.recyclerMusicList.setAdapter(mAdapter);
        mBinding.imagePlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //播放/暂停切换: 0 播放中, 2 已暂停
                int currentStatus = MusicPlayer.getInstance().getCurrPlayStat();
                // Any other status starts playback with play().
                if (currentStatus == PlayerInterface.PLAY_STAT_PLAYING) {
                    MusicPlayer.getInstance().pause();
                } else if (currentStatus == PlayerInterface.PLAY_STAT_PAUSED) {
                    MusicPlayer.getInstance().resume();
                } else {
                    MusicPlayer.getInstance().play();
                }


            }
        });
        mBinding.imageBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mPlayIconRotation = AnimationUtils.loadAnimation(this, R.anim.rotation_loop);
        // Repeats without end; only clearAnimation in playStatChanged stops it.
        mPlayIconRotation.setRepeatCount(Animation.INFINITE);

        MusicPlayer.getInstance().registCallback(mMusicActivityCallback);
        checkMobileConnect(this);

        // The viewing timer starts once the screen is set up.
        mCurrentTime = System.currentTimeMillis();
    }

    private void setBlurImage(String imageUrl) {
        // The URL passes through NetworkUtils.processUrl before it is parsed.
        Uri uri = Uri.parse(NetworkUtils.processUrl(imageUrl));
        Postprocessor postprocessor = new BasePostprocessor() {
            @Override
            public String getName() {
                return super.getName();
            }

            @Override
            public CloseableReference<Bitmap> process(Bitmap sourceBitmap,
                                                      PlatformBitmapFactory bitmapFactory) {
                // A destination bitmap of the source's size receives the Blur.fastblur copy at
                // radius 25, drawn at the origin.
                CloseableReference<Bitmap> bitmapRef = bitmapFactory.createBitmap(
                        sourceBitmap.getWidth(), sourceBitmap.getHeight());
                try {
                    final Bitmap destBitmap = bitmapRef.get();
                    final Bitmap blurredBitmap = Blur.fastblur(MusicDetailActivity.this,
                            sourceBitmap, 25);
                    new Canvas(destBitmap).drawBitmap(blurredBitmap, 0, 0, null);
                    // Returns a clone of the reference while finally closes the local one, so the
                    // caller holds exactly one reference and the local one is released even if
                    // blurring throws.
                    return CloseableReference.cloneOrNull(bitmapRef);
                } finally {
                    CloseableReference.closeSafely(bitmapRef);
                }
            }

            @Override
            public void process(Bitmap destBitmap, Bitmap sourceBitmap) {
            }

            @Override
            public void process(Bitmap bitmap) {
            }

            @Override
            public CacheKey getPostprocessorCacheKey() {
                return super.getPostprocessorCacheKey();
            }
        };
        // The postprocessor is attached to the request, so Fresco applies the blur to the decoded
        // image before the drawee shows it.
        final ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                .setPostprocessor(postprocessor)
                .build();
        DraweeController controller = Fresco.newDraweeControllerBuilder()
                .setImageRequest(imageRequest)
                .build();
        mBinding.simpleDraweeviewBgBlur.setController(controller);
    }

    public static void startActivity(Context context, MediaModel id) {
        Intent intent = new Intent(context, MusicDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    private void requestList(String id) {
        // The anonymous TypeToken subclass keeps the full generic type, so the response can be
        // parsed into ListModel<MusicPlayerItemModel>.
        Type type = new TypeToken<ResponseResult<ListModel<MusicPlayerItemModel>>>() {
        }.getType();
        APIService.getMusicPlayList(new RailfiNetworkResponse<ListModel<MusicPlayerItemModel>>() {
            @Override
            public void parseSuccess(ListModel<MusicPlayerItemModel> musicPlayerItemModelListModel) {
                super.parseSuccess(musicPlayerItemModelListModel);
                // Only a non-empty result is used: the first track is bound as the current item,
                // and the same list becomes the player's play list; an empty result changes
                // nothing.
                if (!NetworkUtils.checkResultListEmpty(musicPlayerItemModelListModel)) {
                    mAdapter.setData(musicPlayerItemModelListModel.list);
                    mBinding.setItemModel(musicPlayerItemModelListModel.list.get(0));
                    MusicPlayer.getInstance().setCurrPlayList(musicPlayerItemModelListModel.list);
                }
            }

            @Override
            public void error(Exception e) {
                // Errors go only to the base handler, and the list stays empty.
                super.error(e);
            }
        }, type, id);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback stops and the callback is removed before the player is destroyed; because the
        // player is shared, closing this screen ends the music.
        MusicPlayer.getInstance().stop();
        MusicPlayer.getInstance().unRegistCallback(mMusicActivityCallback);
        mAdapter.unRegistCallback();
        MusicPlayer.getInstance().destroy();
        if (mWarningDialog != null) {
            mWarningDialog.dismiss();
        }

        // Example: opened at 5,000 ms and closed at 125,000 ms reports 120,000 under the album
        // name; the int cast holds up to about 24.8 days.
        mDurationTime = System.currentTimeMillis() - mCurrentTime;
        mCurrentTime = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        map.put("name", currentMediaModel.name);
        MobclickAgent.onEventValue(this, Constants.MUSIC_ALBUM_DETAIL,map, (int)mDurationTime);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void setStatusBar() {

    }

    private void checkMobileConnect(Activity activity) {
        // On a non-mobile connection no dialog is shown.
        if (NetworkUtils.isMobile(this)) {
            View.OnClickListener positiveListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWarningDialog != null) {
                        mWarningDialog.dismiss();
                    }
                }
            };
            // Cancel dismisses and closes the activity; the positive button above only dismisses.
            View.OnClickListener negativeListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mWarningDialog != null) {
                        mWarningDialog.dismiss();
                    }
                    finish();
                }
            };
            // The dialog is kept in the field so that both listeners and onDestroy can dismiss it.
            mWarningDialog = DialogUtils.showTwoAlertDialog(activity,
                    "警告！", "您当前正在使用移动流量观看视频/音乐",
                    true, positiveListener, "继续", negativeListener, "取消");
        }
    }

    private class MusicActivityCallback implements PlayerInterface.FromPlayerControl {

        @Override
        public void modeChg(int mode) {

        }

        //0 播放中, 1/2 停止或暂停
        @Override
        public void playStatChanged(int nowPlayStat) {
            // Any status other than 0, 1 or 2 leaves the icon and animation as they are.
            if (nowPlayStat == 0) {
                mBinding.imagePlay.setImageResource(R.drawable.selector_music_pause);
                mBinding.simpleDraweeviewCircleIcon.startAnimation(mPlayIconRotation);
            } else if (nowPlayStat == 2 || nowPlayStat == 1) {
                mBinding.imagePlay.setImageResource(R.drawable.selector_music_play);
                mBinding.simpleDraweeviewCircleIcon.clearAnimation();
            }
        }

        @Override
        public void process(long alreadyDone, long total) {

        }

        @Override
        public void nowPlayItem(MusicPlayerItemModel model) {
            // Rebinds the shown track whenever the player moves to another item.
            mBinding.setItemModel(model);
        }

        @Override
        public void serviceChanged(boolean connected) {

        }

    }
}
