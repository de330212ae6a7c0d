/*
 * Hosts the detail screen for a movie or video title: a player fragment sits in a frame above a
 * detail fragment, and the "key_type" extra picks which detail fragment is used. A new intent
 * reuses this activity and either swaps that detail fragment or refills it. The activity registers
 * itself with the controller from RailfiFactory in onCreate and removes itself in onDestroy, so
 * callers reach it through the IMovieDetailActivityListener methods in between. The full-screen
 * state, the requested orientation mode and the landscape lock are shared fields. The
 * accelerometer listener, registered between onResume and onPause, reads them to decide when to
 * release a fixed orientation back to sensor control. Viewing time is reported to MobclickAgent
 * when a named title is left or the activity is destroyed.
 */
package com.drarivia.android.railfi.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.DialogUtils;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.moviedetail.IMovieDetailActivityListener;
import com.drarivia.android.railfi.service.moviedetail.RailfiFactory;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;
import com.drarivia.android.railfi.ui.fragment.MovieDetailFragment;
import com.drarivia.android.railfi.ui.fragment.VideoDetailFragment;
import com.drarivia.android.railfi.ui.fragment.VideoPlayFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class MovieDetailActivity extends RailfiBaseActivity implements IMovieDetailActivityListener {


    private ImageView mBackImage;

    public static final int DP_BACK_IMG = 60;
    public static final int DP_BACK = 20;
    public static final int INT_BLUR = 20;

    //播放器外层布局
    FrameLayout mPlayFrameLayout;
    //详情布局
    RailfiBaseFragment mDetailFragment;
    RailfiBaseFragment mVideoDetailFragment;

    /**
     * Type of the detail fragment now shown; processIntent compares each incoming type against it
     * to decide whether to swap fragments.
     */
    private String mCurrentType;
    //视频播放fragment
    public VideoPlayFragment mVideoPlayFragment = new VideoPlayFragment();

    //屏幕方向感知
    SensorManager mSensorManager;
    private Sensor mAccelerometer;
    private MySensorEventListener listener;

    //全屏状态
    boolean mIsFullScreen = false;
    /**
     * Set true when changeOrientation requests SCREEN_ORIENTATION_SENSOR and false when it
     * requests portrait or landscape; the sensor listener acts only while it is false.
     */
    boolean mCouldSensor = false;
    /**
     * Ratio passed to SystemUtils.getHeightByFixedWidth for the player height outside full screen;
     * onCreate and fullScreenPlay both use it, so the two heights match.
     */
    private static final float PLAY_HPW = 0.5f;
    //锁死横向全屏状态
    private boolean mIsLockFullLandscape = false;
    /**
     * Assigned only when checkMobileConnect finds a mobile connection, otherwise it stays null.
     */
    private Dialog mWarningDialog;

    /**
     * Start of the current viewing interval; each report resets it, so intervals never overlap.
     */
    private long mCurrentMillis;
    private long mDurationTime;

    private String mVideoName;

    /**
     * 根据类型创建启动详情页的 Bundle
     */
    public static Bundle getStartBundle(String idStr, String type) {

        // Any type other than CATEGORY_MOVIE gets a video bundle; a null type throws
        // NullPointerException from equals.
        Bundle bundle = type.equals(Constants.CATEGORY_MOVIE) ? MovieDetailFragment.getDisplayBundle(idStr, type) :
                VideoDetailFragment.getDisplayBundle(idStr, type);
        return bundle;
    }

    public static void startActivity(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MovieDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Argument order is (type, id), the reverse of getStartBundle(idStr, type).
     */
    public static void startActivity(Context context, String type, String id) {
        Bundle bundle = MovieDetailActivity.getStartBundle(id, type);
        startActivity(context, bundle);
    }

    @Override
    protected void setStatusBar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Marks the start of the first viewing interval that sendVideoCompute measures.
        mCurrentMillis = System.currentTimeMillis();
        //获取SensorManager系统服务
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        //获取加速度传感器
        mAccelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.moviedetailactivity);
        getSupportActionBar().hide();
        //返回按钮
        mBackImage = (ImageView) findViewById(R.id.movie_detail_back_image);
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //设置MovieDetailActivityController中的Activity
        RailfiFactory.getMovieDetailActivityController().setMovieDetailActivity(this);

        mPlayFrameLayout = (FrameLayout) findViewById(R.id.movieDetailActivity_playFrameLayout);
        ViewGroup.LayoutParams lp = mPlayFrameLayout.getLayoutParams();
        // The frame height comes from SystemUtils.getHeightByFixedWidth with PLAY_HPW;
        // fullScreenPlay restores this same value when leaving full screen.
        lp.height = SystemUtils.getHeightByFixedWidth(PLAY_HPW, getApplicationContext());
        mPlayFrameLayout.setLayoutParams(lp);


        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        //加入视频播放器
        ft.replace(R.id.movieDetailActivity_playFrameLayout, mVideoPlayFragment);
        //根据电影或者视频选择添加不同的详情Fragment
        mCurrentType = getIntent().getStringExtra("key_type");

        // "key_type" must be in the extras, because a null type throws here. Only one of
        // mDetailFragment and mVideoDetailFragment is in use, and processIntent relies on the
        // other staying null.
        if(mCurrentType.equals(Constants.CATEGORY_MOVIE)){
            //加入MovieDetailFragment
            mDetailFragment = new MovieDetailFragment();
            ft.replace(R.id.movieDetailActivity_detailFrameLayout, mDetailFragment);
        }else{
            mVideoDetailFragment = new VideoDetailFragment();
            ft.replace(R.id.movieDetailActivity_detailFrameLayout, mVideoDetailFragment);
        }


        // Player and detail fragment are committed in one transaction.
        ft.commit();

        // The launch extras are pushed into the detail fragment; the type already matches
        // mCurrentType here, so no swap happens.
        processIntent(getIntent());

        //添加Observer
        RailfiFactory.getMovieDetailActivityController().addMovieDetailActivityObserver(this);

        // Runs after the UI is built; cancelling the warning finishes the activity.
        checkMobileConnect(this);
    }


    @Override
    protected void onResume() {
        super.onResume();
        //添加sensor listener
        listener = new MySensorEventListener();
        mSensorManager.registerListener(listener, mAccelerometer, SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //取消sensor listener
        mSensorManager.unregisterListener(listener);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //去掉Observer
        RailfiFactory.getMovieDetailActivityController().setMovieDetailActivity(null);
        RailfiFactory.getMovieDetailActivityController().removeMovieDetailActivityObserver(this);

        // Reports the time spent on the last title since the previous report.
        sendVideoCompute();
    }

    public void setVideoName(String name) {
        // Until this is set to a non-empty name, sendVideoCompute reports nothing; the name stays
        // until replaced.
        mVideoName = name;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent delivered to this existing instance switches the title in place.
        processIntent(intent);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GLogger.e("cxy", "onConfigurationChanged");
        // The switch has only a default branch, so the if alone decides: landscape enters full
        // screen, and any other orientation leaves it; fullScreenPlay ignores repeated requests.
        switch (newConfig.orientation) {
            default:
                if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    //全屏播放
                    fullScreenPlay(true);
                } else {
                    //非全屏播放
                    fullScreenPlay(false);
                }
        }
    }

    private void sendVideoCompute() {
        // With no name, nothing is reported and mCurrentMillis is left unchanged, so a later
        // report covers the whole span.
        if (!TextUtils.isEmpty(mVideoName)) {
            HashMap<String, String> map = new HashMap<>();
            map.put("name", mVideoName);
            // Example: a title opened at 10,000 ms and left at 70,000 ms reports 60,000, and the
            // mark moves to 70,000. The int cast holds up to Integer.MAX_VALUE ms, about 24.8
            // days.
            mDurationTime = System.currentTimeMillis() - mCurrentMillis;
            mCurrentMillis = System.currentTimeMillis();
            // The event id follows the type that was shown while the time accrued, because
            // processIntent changes mCurrentType only after this report.
            if (mCurrentType.equals(Constants.CATEGORY_MOVIE)) {
                MobclickAgent.onEventValue(this, Constants.MOVIE_DETAIL_COMPUTE, map, (int) mDurationTime);
            } else {
                MobclickAgent.onEventValue(this, Constants.VIDEO_DETAIL_COMPUTE, map, (int) mDurationTime);
            }
        }
    }

    protected void processIntent(Intent intent) {
        // Runs first so the outgoing title's time is reported under its own type and start mark.
        sendVideoCompute();
        // A title of the other type swaps in that type's detail fragment.
        String type = intent.getStringExtra("key_type");
        if (!mCurrentType.equals(type)) {
            mCurrentType = type;
            // Example: a movie screen receiving a video intent sets mDetailFragment to null,
            // creates a VideoDetailFragment and commits it into the detail frame.
            boolean isMovie = type.equals(Constants.CATEGORY_MOVIE);
            mDetailFragment = isMovie ? new MovieDetailFragment() : null;
            mVideoDetailFragment = isMovie ? null : new VideoDetailFragment();
            getFragmentManager().beginTransaction().replace(R.id.movieDetailActivity_detailFrameLayout,
                    isMovie ? mDetailFragment : mVideoDetailFragment).commit();
        }
        // Only one of the two references is non-null here, so exactly one fragment receives the
        // new extras.
        if(mVideoDetailFragment != null){
            mVideoDetailFragment.setBundleData(intent.getExtras());
        }

        if(mDetailFragment != null) {
            mDetailFragment.setBundleData(intent.getExtras());
        }

        //重新初始化图片
        mVideoPlayFragment.showPicLayout();
        //重新初始化视频
        stopPlay();

    }

    /**
     * 锁定或解除横向全屏
     */
    @Override
    public void lockFullLandscape(boolean isFullLandscape) {
        // Stored so the sensor listener skips its automatic switching while locked.
        mIsLockFullLandscape = isFullLandscape;
        // Locking requests fixed landscape and clears mCouldSensor; unlocking hands rotation back
        // to the sensor and sets mCouldSensor.
        if (mIsLockFullLandscape) {
            changeOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

    }

    /**
     * 全屏播放
     */

    public boolean fullScreenPlay(boolean isFullScreen) {

        GLogger.e("cxy","onConfigurationChanged:fullScreenPlay(boolean full) ");

        //状态一致,直接返回
        if (mIsFullScreen ^ isFullScreen) {
            // The XOR is true only when the requested state differs from the stored one. Example:
            // stored false, request true stores true and continues; a second request for true
            // returns false with no layout change.
            mIsFullScreen = isFullScreen;
        } else {
            return false;
        }

        // The cast requires the play frame's parent to be a RelativeLayout.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)mPlayFrameLayout.getLayoutParams();
        //全屏时控制播放高度
        if (mIsFullScreen) {
            // In full screen the frame fills its parent, the system bars are hidden through
            // setTitleBarVisible, and the back button is hidden.
            lp.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            setTitleBarVisible(this, true);
            mBackImage.setVisibility(View.GONE);
        } else {
            setTitleBarVisible(this, false);
            lp.height = SystemUtils.getHeightByFixedWidth(PLAY_HPW, getApplicationContext());
            mBackImage.setVisibility(View.VISIBLE);
        }
        mPlayFrameLayout.setLayoutParams(lp);
        // True means the layout actually changed.
        return true;
    }

    private void setTitleBarVisible(Activity activity, boolean isFullScreen) {
        // The new flags are computed from the decor view's current system UI flags.
        int uiOptions = getWindow().getDecorView()
                .getSystemUiVisibility();
        int newUiOptions = uiOptions;
        // Immersive counts as on when the IMMERSIVE_STICKY bit is already set, since OR-ing it in
        // leaves the value unchanged.
        boolean isImmersiveModeEnabled = ((uiOptions | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY) == uiOptions);
        if (isImmersiveModeEnabled) {
            Log.i("cxy", "Turning immersive mode mode off. ");
        } else {
            Log.i("cxy", "Turning immersive mode mode on.");
        }

        //已处于沉浸模式且要求全屏时不再切换
        if (isImmersiveModeEnabled && isFullScreen) {
        } else {
            if (Build.VERSION.SDK_INT >= 14) {
                // Each flag is flipped with XOR, not set, so the result depends on the current
                // flags: from none set, the three bits turn on, and a later call while immersive
                // turns them off. Each flag is applied only from the API level given in its check
                // (14, 16, 19).
                newUiOptions ^= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            }
            if (Build.VERSION.SDK_INT >= 16) {
                newUiOptions ^= View.SYSTEM_UI_FLAG_FULLSCREEN;
            }
            if (Build.VERSION.SDK_INT >= 19) {
                newUiOptions ^= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            }
            getWindow().getDecorView().setSystemUiVisibility(newUiOptions);
        }
    }

    /**
     * 设置屏幕是否可以切换方向
     */
    @Override
    public void changeOrientation(int config) {

        // Only these three values change anything; any other config leaves the requested
        // orientation and mCouldSensor as they were.
        switch (config) {
            //锁死竖屏幕,不能动
            case ActivityInfo.SCREEN_ORIENTATION_PORTRAIT:
                mCouldSensor = false;
                this.setRequestedOrientation(config);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE:
                mCouldSensor = false;
                this.setRequestedOrientation(config);
                break;
            case ActivityInfo.SCREEN_ORIENTATION_SENSOR:
                mCouldSensor = true;
                this.setRequestedOrientation(config);
                break;
            default:
                break;
        }

    }


    /**
     * 获取重力感知值然后改方向。
     */
    class MySensorEventListener implements SensorEventListener {
        /**
         * Kept when the tilt check fails; it falls in none of the bands below, so a device lying
         * flat changes nothing.
         */
        public static final int ORIENTATION_UNKNOWN = -1;

        //加速度值
        private static final int SENSOR_DATA_X = 0;
        private static final int SENSOR_DATA_Y = 1;
        private static final int SENSOR_DATA_Z = 2;
        /**
         * 180/π, converting the radians from atan2 to degrees.
         */
        private static final float ONEEIGHTYOVERPI = 57.29578f;

        private static final int INT_225 = 225;
        private static final int INT_315 = 315;
        private static final int INT_90 = 90;
        private static final int INT_360 = 360;
        private static final int INT_45 = 45;
        private static final int INT_135 = 135;
        private static final int INT_4 = 4;

        /**
         * Records that the last release was for landscape; it flips between the landscape and
         * portrait bands, so each release happens once per direction change.
         */
        boolean mPreLandscape = false;

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {
        }

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {

            int orientation_degrees = ORIENTATION_UNKNOWN;

            float[] values = sensorEvent.values;
            float X = -values[SENSOR_DATA_X];
            float Y = -values[SENSOR_DATA_Y];
            float Z = -values[SENSOR_DATA_Z];
            // Squared horizontal component; no square root is taken because it is compared against
            // Z squared.
            float magnitude = X * X + Y * Y;

            // Passes when the horizontal component of gravity is at least half the vertical one,
            // so an orientation can be read.
            if (INT_4 * magnitude >= Z * Z) {
                // Above 45 degrees
                float angle = (float) Math.atan2(-Y, X) * ONEEIGHTYOVERPI;
                // Example: values (9.8, 0, 0) give X = -9.8 and Y = 0, so atan2(0, -9.8) is 180°;
                // 90 - 180 = -90, which normalizes to 270 and lands in the landscape band. Values
                // (-9.8, 0, 0) give 90, which only logs.
                orientation_degrees = INT_90 - Math.round(angle);
                // Normalizes into 0 to 359.
                while (orientation_degrees >= INT_360) {
                    orientation_degrees -= INT_360;
                }
                while (orientation_degrees < 0) {
                    orientation_degrees += INT_360;
                }
            }

            boolean couldSensor = false;
            // Bounds are exclusive, so exactly 0, 45, 135, 225 and 315 match no band; the first
            // two bands only log.
            if (orientation_degrees > INT_45 && orientation_degrees < INT_135) {
                GLogger.e("cxy", "orientation > INT_45 && orientation < INT_135");
            } else if (orientation_degrees > INT_135 && orientation_degrees < INT_225) {
                GLogger.e("cxy", "orientation > INT_135 && orientation < INT_225");
            } else if (orientation_degrees > INT_225 && orientation_degrees < INT_315) {
                // Landscape band: release only when unlocked, already in full screen and not yet
                // released for landscape.
                if (!mIsLockFullLandscape) {
                    if (mIsFullScreen && !mPreLandscape) {
                        couldSensor = true;
                        mPreLandscape = true;
                        GLogger.e("cxy","onConfigurationChanged:!mIsFullScreen && !mIsLockFullLandscape:切换成横屏");
                    }
                }
            } else if (((orientation_degrees > INT_315 && orientation_degrees < INT_360) || (orientation_degrees > 0 && orientation_degrees < INT_45))) {
                // Portrait band: release only when unlocked, out of full screen and last released
                // for landscape.
                if (!mIsLockFullLandscape) {
                    if (!mIsFullScreen && mPreLandscape) {
                        couldSensor = true;
                        mPreLandscape = false;
                        GLogger.e("cxy","onConfigurationChanged:mIsFullScreen && !mIsLockFullLandscape :切换成竖屏");
                    }
                }
            }


            // True only when couldSensor is true and mCouldSensor is false, so a release happens
            // only while a portrait or landscape lock is in effect.
            if (couldSensor&&(mCouldSensor ^ couldSensor)) {
                mCouldSensor = couldSensor;
                changeOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
            }
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    @Override
    public void stopPlay() {
        //停止视频和音频
        mVideoPlayFragment.stopPlayback();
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
            // The dialog is kept in the field so that both listeners can dismiss it.
            mWarningDialog = DialogUtils.showTwoAlertDialog(activity,
                    "警告！", "您当前正在使用移动流量观看视频/音乐",
                    true, positiveListener, "继续", negativeListener, "取消");
        }
    }

}
