/*
 * Launch screen that picks one of two layouts and then routes to MainActivity. If the cache
 * directory holds the start ad image named in AppPreference, it shows that image with a countdown:
 * LoopService ticks once a second, each tick posts to handler, which updates the button text and
 * decrements totalTime, and a tick at zero opens MainActivity. Otherwise it shows the launcher
 * artwork, and mHandler opens MainActivity after DELAYED_TIME. Either way it then requests start
 * and video ad data, downloading images into the cache and updating preferences that later
 * launches read.
 */
package com.drarivia.android.railfi.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.common.RailfiUtils;
import com.drarivia.android.railfi.databinding.ItemLaunchAdBinding;
import com.drarivia.android.railfi.databinding.ItemLaunchNormalBinding;
import com.drarivia.android.railfi.model.AdvertiseModel;
import com.drarivia.android.railfi.model.AdvertiseStartModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.LoopService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;
import com.google.gson.reflect.TypeToken;
import com.jaeger.library.StatusBarUtil;

import java.io.File;
import java.lang.reflect.Type;

public class WelcomeActivity extends RailfiBaseActivity {
    /**
     * Delay in milliseconds before the normal layout moves on: 3000 ms is 3 seconds.
     */
    private static final int DELAYED_TIME = 3000;
    /**
     * Set by finish(), so a delayed mHandler message that arrives after the screen has closed does
     * not start MainActivity a second time.
     */
    private boolean hasFinished = false;
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (!hasFinished) {
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // 获取启动图片地址，查看本地存的图片文件是否存在
        String picName = AppPreference.getAppStartPic();
        // The isFile check means an empty saved name, which resolves to the cache directory
        // itself, falls through to the normal layout.
        File file = new File(getCacheDir().getAbsolutePath() + File.separator + picName);
        if (file.exists() && file.isFile()) {
            // 存在并且是文件，显示广告
            isTransparent = true;
            adBinding = DataBindingUtil.setContentView(this, R.layout.item_launch_ad);
            inflateAdLayout(file);
        } else {
            isTransparent = false;
            ItemLaunchNormalBinding normalBinding = DataBindingUtil.setContentView(this,
                R.layout.item_launch_normal);
            inflateNormalLayout(normalBinding);
        }
        // 获取启动图片Model
        getAppStartPic();
        // 获取视频广告信息
        getVideoPic();
    }

    private ItemLaunchAdBinding adBinding;
    private boolean isTransparent;

    private void inflateAdLayout(File file) {

        adBinding.setPresenter(new Presenter());

        StatusBarUtil.setTranslucentForImageView(this, 0, adBinding.frame);

        // Each tick sends a message to handler instead of touching views directly, so the text
        // change runs on the handler's looper. With a 5000 ms duration, the ticks show 5, 4, 3, 2,
        // 1 and the next tick sees 0 and opens MainActivity, provided each message is handled
        // before the following tick.
        loopService = new LoopService() {
            @Override
            protected void loopRequest() {
                if (totalTime <= 0) {
                    // goto main page
                    startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                    finish();
                } else {
                    handler.sendEmptyMessage(0);
                }
            }
        };
        // One tick per 1000 ms matches the one-unit decrement in handler, so totalTime counts
        // seconds.
        loopService.setLoopTime(1000);

        // Integer division truncates, so 2500 ms gives 2 ticks, and anything under 1000 ms gives
        // 0, which makes the first tick leave at once.
        totalTime = (int) (AppPreference.getAppStartPicDuration() / 1000);
        isSkippable = AppPreference.getAppStartPicSkippable();
        // When skipping is not allowed the button is disabled but still shows the remaining time.
        adBinding.buttonIgnore.setEnabled(isSkippable);
        loopService.start();

        Uri uri = Uri.fromFile(file);
        DraweeController controller = Fresco.newDraweeControllerBuilder().setUri(uri)
            .setAutoPlayAnimations(true).build();
        adBinding.adImg.setController(controller);
        // A tap does nothing without a saved link. Otherwise it opens WebActivity with the link
        // and an empty string and closes this screen.
        adBinding.adImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = AppPreference.getAppStartPicLink();
                if (!TextUtils.isEmpty(link)) {
                    WebActivity.startActivity(WelcomeActivity.this, link, "");
                    finish();
                }
            }
        });
    }

    private LoopService loopService;

    @Override
    public void finish() {
        super.finish();
        // Set after super.finish(), and checked by mHandler before it navigates.
        hasFinished = true;
    }

    private void inflateNormalLayout(ItemLaunchNormalBinding binding) {
        ViewGroup.LayoutParams lp = binding.background.getLayoutParams();
        // Stretches the background to the full display size: x is used as the width and y as the
        // height.
        lp.width = SystemUtils.getDisplayMetrics(getApplicationContext()).x;
        lp.height = SystemUtils.getDisplayMetrics(getApplicationContext()).y;
        binding.background.setLayoutParams(lp);
        binding.background.setImageURI(Uri.parse(ResourceUtils.getUriByDrawableResId(R.drawable.bg_launcher)));
        binding.icon.setImageURI(Uri.parse(ResourceUtils.getUriByDrawableResId(R.drawable.ic_launcher)));
        // The message value 1 is ignored; handleMessage only checks hasFinished.
        mHandler.sendEmptyMessageDelayed(1, DELAYED_TIME);
    }

    public class Presenter {
        public void onClick(View view) {
            startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
            finish();
        }
    }

    /**
     * The %s placeholder receives totalTime; the skip wording is used only when isSkippable is
     * true.
     */
    private String ignoreTimeText = "跳过 %ss";
    private String timeText = "%ss";

    private int totalTime = 5;
    private boolean isSkippable = false;
    /**
     * Created on the main thread with the activity, so it uses the main looper. Text is set before
     * the decrement, so the value shown is the count at that tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isSkippable) {
                adBinding.buttonIgnore.setText(String.format(ignoreTimeText, totalTime));
            } else {
                adBinding.buttonIgnore.setText(String.format(timeText, totalTime));
            }
            totalTime -= 1;
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // loopService is null on the normal layout, so these lifecycle calls only act on the ad
        // countdown, which runs while the screen is in front.
        if (loopService != null) {
            loopService.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loopService != null) {
            loopService.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending delayed launch from the normal layout so it cannot fire after
        // destruction.
        mHandler.removeCallbacksAndMessages(null);
        if (loopService != null) {
            loopService.destroy();
        }
    }

    /**
     * Passed to RailfiUtils.saveImg as the type, which tells the start ad and the video ad apart.
     */
    public static final String AD_START = "AD_START";
    public static final String AD_VIDEO = "AD_VIDEO";

    /** 获取开机AD图片 */
    private void getAppStartPic() {
        // The TypeToken keeps the generic ResponseResult<AdvertiseStartModel> type for
        // deserializing the response.
        Type type = new TypeToken<ResponseResult<AdvertiseStartModel>>() {
        }.getType();
        APIService.getAppStartAdPic(new DefaultNetResponse<AdvertiseStartModel>() {
            @Override
            public void parseSuccess(AdvertiseStartModel advertiseStartModel) {
                super.parseSuccess(advertiseStartModel);
                // Only a model with a non-empty imageUrl is stored, together with its duration,
                // skippable flag and link.
                if (advertiseStartModel != null && !TextUtils.isEmpty(advertiseStartModel.imageUrl))  {
                    savePic(advertiseStartModel, AD_START);
                    AppPreference.setAppStartPicDuration(advertiseStartModel.duration);
                    AppPreference.setAppStartPicSkippable(advertiseStartModel.skippable);
                    AppPreference.setAppStartPicLink(advertiseStartModel.linkUrl);
                } else {
                    // No usable ad: deletes the cached file and clears the name, so the next
                    // launch shows the normal layout.
                    File file = new File(getCacheDir().getAbsolutePath() + File.separator + AppPreference.getAppStartPic());
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                    AppPreference.setAppStartPic("");
                }
            }

            @Override
            public void error(Exception error) {
                super.error(error);
            }
        }, type);
    }

    /** 获取视频AD图片 */
    private void getVideoPic() {
        Type type = new TypeToken<ResponseResult<AdvertiseModel>>() {
        }.getType();
        APIService.getVideoAdPic(new DefaultNetResponse<AdvertiseModel>() {
            @Override
            public void parseSuccess(AdvertiseModel advertiseModel) {
                super.parseSuccess(advertiseModel);

                // Same rule as the start ad, but only the link is stored besides the image.
                if (advertiseModel != null && !TextUtils.isEmpty(advertiseModel.imageUrl))  {
                    savePic(advertiseModel, AD_VIDEO);
                    AppPreference.setAppVideoPicLink(advertiseModel.linkUrl);
                } else {
                    // Clearing the video ad removes its cached file and empties the saved name.
                    File file = new File(getCacheDir().getAbsolutePath() + File.separator + AppPreference.getAppVideoPic());
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                    AppPreference.setAppVideoPic("");
                }
            }

            @Override
            public void error(Exception error) {
                super.error(error);
            }
        }, type);
    }

    /**
     * Takes AdvertiseModel, and the start ad's model is passed too, so AdvertiseStartModel must be
     * a subtype. The file name is the text after the last "/": "a/b/c.jpg" gives "c.jpg". If "/"
     * is missing or only at index 0, fileName stays empty, the path is the cache directory, which
     * exists, so nothing is downloaded.
     */
    private void savePic(AdvertiseModel advertiseModel, String type) {
        String originPicUrl = advertiseModel.imageUrl;
        if (!TextUtils.isEmpty(originPicUrl)) {
            String fileName = "";
            int separatorIndex = originPicUrl.lastIndexOf("/");
            if (separatorIndex > 0) {
                fileName = originPicUrl.substring(
                    separatorIndex + 1, originPicUrl.length());
            }
            File imgFile = new File(getCacheDir().getAbsolutePath() + File.separator + fileName);
            // Download only when no file with that name is cached, so an image reused under the
            // same name is not fetched again.
            if (!imgFile.exists()) {
                // 图片不存在，下载
                String url = NetworkUtils.processUrl(originPicUrl);
                RailfiUtils.saveImg(this, url, fileName, type);
            }
        }
    }

    /** 非透明时才执行super设置状态栏 */
    @Override
    protected void setStatusBar() {
        // The ad layout handles its status bar through StatusBarUtil.setTranslucentForImageView in
        // inflateAdLayout.
        if (!isTransparent) {
            super.setStatusBar();
        }
    }
}
