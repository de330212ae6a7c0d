/*
 * Drives the full-screen overlay of a video player. It wires up the time seek bar, the play/pause,
 * lock, back and mute buttons, and the volume bar. Once setControllerEnable(true) has run, it also
 * turns touches on the parent view into gestures: a tap toggles the panel, a horizontal drag
 * seeks, and a vertical drag changes volume. The constructor registers it as a listener with the
 * play-fragment control, and destroy() removes it; it mirrors reported play state, time and
 * full-screen changes in its views. A Handler countdown ticks once a second and hides the panel
 * about five seconds after it is shown or last touched. The touch listener, countdown and time
 * updates share mTouchAction, mIsShown, mSendMsg and mReallyUpdateTimeSeekBar, so playback time
 * cannot overwrite a seek preview until the gesture ends.
 */
package com.drarivia.android.railfi.controller;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.library.ui.ViewUtil;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.controller.verticalseekbar.VerticalSeekBar;
import com.drarivia.android.railfi.service.moviedetail.IMovieDetailActivityPlayFragmentControl;
import com.drarivia.android.railfi.service.moviedetail.IMovieDetailActivityPlayFragmentListener;
import com.drarivia.android.railfi.service.moviedetail.RailfiFactory;
import com.drarivia.android.railfi.service.vlc.PlaybackService;
import com.drarivia.android.railfi.service.vlc.interfaces.IDelayController;
import com.drarivia.android.railfi.ui.fragment.VideoPlayFragment;

public class FullScreenPlayControl implements IMovieDetailActivityPlayFragmentListener {

	private static final int RESOURCE_NO_SELECTED = -2;
	private static final int DO_VOLUME_TOUCH = 100;
	private static final int TOUCH_NONE = 0;
	private static final int TOUCH_SEEK = 3;
	private static final int SET_AUDIO_VOLUME = 100;
	/**
	 * Converts the 0–100 volume used by gestures and the volume bar into the 0–1 scale passed to
	 * the service and saved in AppPreference; AUDIO_MULTI_100 does the reverse.
	 */
	private static final float AUDIO_DIVID_100 = 0.01f;// /100;
	private static final float AUDIO_MULTI_100 = 100f;// /100;
	private static final int TIME_SYSTEM = 60;
	private static final int TIME_SECOND = 1000;
	/**
	 * Max of the time seek bar, so progress is the played fraction times 100000; 30 s of a 120 s
	 * video gives 25000.
	 */
	private static final int PROGRESSBAR_TIME_MAX = 100000;
	VideoPlayFragment mPlayerActivity;
	TextView mVideoNameText;
	TextView mCurTimeText;
	SeekBar mTimeSeekBar;
	TextView mRemainText;
	ImageView mPlayPauseButton;
	boolean mIsLock = false;
	private static final int LEFTTOP_LIST_HEIGHT = 42;
	/**
	 * Constants of the seek-gesture jump in doSeekTouch: jump = sign × (600000 × (cm / 8)^4 +
	 * 3000) / divisor, in milliseconds.
	 */
	private static final int SEEK_TIME_MAXMILLSECONDS = 10 * 60 * 1000;
	private static final int SEEK_TIME_FIRSTARGS = 8;
	private static final int SEEK_TIME_SECONDARGS = 4;
	private static final int SEEK_TIME_THIRDARGS = 3000;
	/**
	 * Volume bar progress is the 0–100 volume times 1000, so a stored 0.5 becomes 50 and then
	 * 50000.
	 */
	private static final int PROGRESSBAR_AUDIO_MAX = 1000;
	/**
	 * Message codes of mHandler: reset the countdown, show the panel, hide it, and one countdown
	 * tick.
	 */
	private static final int WHAT_SHOWN_RESTTIME = 0;
	private static final int WHAT_SHOWN_CONTROL = 1;
	private static final int WHAT_SHOWN_DISMISS = 2;
	private static final int WHAT_SHOWN_TIMEADD = 3;
	/**
	 * mNowShownTime states: -1 means hidden with no countdown, 0 starts a fresh count, and ticks
	 * keep counting while the value is at most 4.
	 */
	private static final int CONTROL_SHOWHOLDNEVER = -1;
	private static final int CONTROL_SHOWHOLDTIME = 4;
	private static final int CONTROL_SHOWDEFAULTSTART = 0;
	/**
	 * Brightness bar progress is the window brightness (0.01 to 1) times 100000.
	 */
	private static final int PROGRESSBAR_BRIGHTNESS_MAX = 100000;
	/**
	 * Offset in inches used by the fine-seek divisor, so the divisor is exactly 1 while the finger
	 * is at its starting height.
	 */
	private static final float TOUCH_ERROR = 0.5f;
	VerticalSeekBar mBrightnessSeekBar;
	VerticalSeekBar mVolumeSeekBar;
	/**
	 * A volume step is only applied once the finger has moved vertically at least 5% of
	 * mSurfaceYDisplayRange since the last applied step.
	 */
	private static final float TOUCH_EFFECTIVE_RANGE = 0.05f;
	ImageView mVolumeTurn;
	ImageView mSmallScreenButton;
	View mLoadingLayout;
	SimpleDraweeView mLoadingImageView;
	Animation mLoadingAnimation;

	boolean mIsMute = false;

	/**
	 * Maps user drags on the time bar to seeks; progress 50000 of 100000 on a 120000 ms video
	 * seeks to 60000 ms.
	 */
	SeekBar.OnSeekBarChangeListener mTimeSeekBarListener = new SeekBar.OnSeekBarChangeListener() {
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			if (mPlayerActivity != null) {
				if (mPlayerActivity.mService != null) {
					// Computed on every progress change, including setProgress calls from time
					// updates, but only user changes lead to a seek.
					int currTime = (int) (progress * 1./ seekBar.getMax() * mPlayerActivity.mService.getLength());
					if (fromUser) {
						RailfiFactory.getMovieDetailPlayFragmentControl().seekToTime(currTime, mPlayerActivity);
					}
				}
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Playback is paused while the thumb is held, and each user progress change seeks
			// directly.
			mPlayerActivity.setIsProgressDragging(false);
			RailfiFactory.getMovieDetailPlayFragmentControl().changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE, mPlayerActivity);
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			// Releasing the thumb always resumes playing, even if playback was paused before the
			// drag.
			mPlayerActivity.setIsProgressDragging(true);
			RailfiFactory.getMovieDetailPlayFragmentControl().changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PLAYING, mPlayerActivity);
		}
	};
	volatile boolean mSendMsg = false;// 控制刷新控制界面发送的消息队列
	volatile boolean mReallyUpdateTimeSeekBar = true;// 由于小屏幕界面刷新的时候也会通知更新小屏，所以需要另外控制小屏那边的刷新键

	/**
	 * Last play, pause or stop state reported through changePlayPauseStat; buffering reports leave
	 * it unchanged, and the play/pause button picks its action from it.
	 */
	int mCurrPlayStat = IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE;

	/**
	 * Finds every view under mView, attaches the gesture listener to parentView itself, restores
	 * mute and volume from AppPreference, registers this listener and leaves the panel hidden so
	 * that mIsShown (false) matches the view.
	 */
	public FullScreenPlayControl(View parentView, VideoPlayFragment playerActivity) {
		// 进行初始化
		mPlayerActivity = playerActivity;
		// Every later findViewById runs on mView, so it has to be set first.
		mView = parentView.findViewById(R.id.vlc_videoPlayer_playerControl);
		parentView.setOnTouchListener(mOnTouchListener);
		View.OnClickListener backListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// While locked, the back button and the title are ignored; otherwise they return
				// the activity to portrait.
				if (!mIsLock)
					RailfiFactory.getMovieDetailActivityController().changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		};
		// 获取控制界面控件，包括上方的返回信息等等
		mVideoNameText = (TextView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_videoName);
		mBack = (ImageView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_back);
		mBack.setOnClickListener(backListener);
		mVideoNameText.setOnClickListener(backListener);
		mCurTimeText = (TextView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_currTimeText);
		mTimeSeekBar = (SeekBar) mView.findViewById(R.id.vlc_videoPlayer_playerControl_timeSeekBar);
		mTimeSeekBar.setEnabled(true);
		mTimeSeekBar.setThumb(ResourceUtils.getDrawable(R.drawable.jindutiao_3));
		// The listener, updateTime and changePlayCurrTime all scale by this same maximum.
		mTimeSeekBar.setMax(PROGRESSBAR_TIME_MAX);
		GLogger.e("jdoe", "testseekbar:" + mTimeSeekBar.getThumbOffset());
		mRemainText = (TextView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_remainTimeText);
		mSmallScreenButton = (ImageView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_fullScreen);
		mTimeSeekBar.setOnSeekBarChangeListener(mTimeSeekBarListener);

		mLockScreen = (ImageView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_lockScreen);
		mLockScreen.setImageResource(R.drawable.vlc_video_screen_lockaction);
		mLockScreen.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles the lock, swaps its icon and tells the activity controller to hold or
				// release full landscape; the lock also blocks play/pause, back and the seek and
				// volume gestures, but not the tap that toggles the panel.
				if (mIsLock) {
					mIsLock = false;
					mLockScreen.setImageResource(R.drawable.vlc_video_screen_lockaction);
				} else {
					mIsLock = true;
					mLockScreen.setImageResource(R.drawable.vlc_video_screen_unlockaction);
				}
				RailfiFactory.getMovieDetailActivityController().lockFullLandscape(mIsLock);
			}
		});
		mPlayPauseButton = (ImageView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_playPauseButton);
		mPlayPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				processPlayPauseButtonClick(playerActivity);
			}
		});
		View brightnessView = mView.findViewById(R.id.vlc_videoPlayer_playerControl_brightnessSeekBar);
		mBrightnessSeekBar = (VerticalSeekBar) brightnessView;

		View volumeView = mView.findViewById(R.id.vlc_videoPlayer_playerControl_volumeSeekBar);
		mVolumeSeekBar = (VerticalSeekBar) volumeView;
		mVolumeSeekBar.setOnSeekBarChangeListener(mVolumeSeekBarChangeListener);
		mVolumeSeekBar.setThumb(ResourceUtils.getDrawable(R.drawable.jindutiao_3));
		View.OnClickListener volumeClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				processVolumeTurn();
			}
		};

		mVolumeTurn = (ImageView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_volumeTurn);
		mVolumeTurn.setOnClickListener(volumeClickListener);
		// Only the flag and the icon come from the saved preference; the service volume is not set
		// here.
		if (AppPreference.hasMute()) {
			mIsMute = true;
			mVolumeTurn.setImageResource(R.drawable.icon_yinliang_jingyin);
		} else {
			mVolumeTurn.setImageResource(R.drawable.icon_yinliang_1);
		}
		// Stored volume is 0–1, so 0.5 gives 0.5 × 100 × 1000 = 50000 on the volume bar.
		int currProgress = (int) ((AppPreference.getSoundVolume() * AUDIO_MULTI_100) * PROGRESSBAR_AUDIO_MAX);
		mVolumeSeekBar.setProgress(currProgress);

		// Same view id as mSmallScreenButton, so this is the listener that button uses: leave full
		// screen unless locked.
		View smallFullScreenButton = mView.findViewById(R.id.vlc_videoPlayer_playerControl_fullScreen);
		smallFullScreenButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (!mIsLock)
					RailfiFactory.getMovieDetailActivityController().changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		});
		// Registered here; destroy() removes the registration.
		RailfiFactory.getMovieDetailPlayFragmentControl().addFullScreenControl(this);

		// Starts hidden; showControl only acts when the requested state differs from mIsShown.
		mView.setVisibility(View.GONE);


		mLoadingLayout = mView.findViewById(R.id.vlc_videoPlayer_playerControl_loadingLayout);
		mLoadingImageView = (SimpleDraweeView) mView.findViewById(R.id.vlc_videoPlayer_playerControl_loadingImage);
		String loadingUrl = ResourceUtils.getUriByDrawableResId(R.drawable.ic_video_loading);
		mLoadingImageView.setImageURI(Uri.parse(loadingUrl));
		// Repeats until changePlayPauseStat clears it when buffering ends.
		mLoadingAnimation = AnimationUtils.loadAnimation(RailfiApplication.getAppContext(), R.anim.vlc_loading_loop);
		mLoadingAnimation.setRepeatCount(Animation.INFINITE);

	}

	private void processPlayPauseButtonClick(VideoPlayFragment playerActivity) {
		// Locked screens ignore the button. Playing is switched to paused, and stopped or paused
		// to playing.
		if (!mIsLock)
			switch (mCurrPlayStat) {
				case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PLAYING:
					RailfiFactory.getMovieDetailPlayFragmentControl().changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE, playerActivity);
					break;
				case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_STOP:
				case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE:
					RailfiFactory.getMovieDetailPlayFragmentControl().changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PLAYING, playerActivity);
					break;
			}

	}

	/**
	 * Also gates every touch gesture, since the touch listener does nothing until mCanSeekBarDrag
	 * is true.
	 */
	public void setControllerEnable(boolean enable) {
		mTimeSeekBar.setEnabled(enable);
		mPlayPauseButton.setEnabled(enable);
		if (enable) {
			mCanSeekBarDrag = true;
		} else {
			mCanSeekBarDrag = false;
		}
	}

	public void setVideoName(String videoName) {
		ViewUtil.setTextViewContent(mVideoNameText, videoName);
	}

	/**
	 * Writes the seek bar and both time labels unless a seek preview has frozen them; doSeekTouch
	 * passes forceUpdate to write its preview anyway.
	 */
	public void updateTime(long curr, long total, boolean forceUpdate) {

		if (mReallyUpdateTimeSeekBar || forceUpdate) {
			// A zero total becomes 1 so the division below cannot divide by zero.
			if (total == 0) total = 1;

			GLogger.e("jdoe", "updateTime::mReallyUpdateTimeSeekBar:" + mReallyUpdateTimeSeekBar + ":forceUpdate:" + forceUpdate + ":curr:" + curr + ":total:" + total);
			// For example, curr 30000 of total 120000 gives 25000 on the 100000-step bar.
			int position = (int) (curr * 1./ total * PROGRESSBAR_TIME_MAX);
			mTimeSeekBar.setProgress(position);

			long seconds = curr / TIME_SECOND;
			long sec = seconds % TIME_SYSTEM;
			long min = seconds / TIME_SYSTEM;
			// mm:ss with no hour field, so 5430000 ms shows as "90:30".
			mCurTimeText.setText(String.format("%02d:%02d", min, sec));
			// The right-hand label shows the total length, not the time left; 125000 ms shows
			// "02:05".
			total = total / TIME_SECOND;
			sec = total % TIME_SYSTEM;
			min = total / TIME_SYSTEM;
			mRemainText.setText(String.format("%02d:%02d", min, sec));
		}
	}

	private boolean mIsShown = false;

	private IDelayController.DelayState mDelay = IDelayController.DelayState.OFF;

	/**
	 * Kind of gesture in progress: none, seek, volume or brightness. The first action that claims
	 * a kind keeps it until ACTION_DOWN or a non-tap ACTION_UP resets it, so one gesture stays one
	 * kind.
	 */
	private int mTouchAction = TOUCH_NONE;

	private View mView;

	ImageView mBack;

	/**
	 * Volume bar progress divided by 1000 gives the 0–100 volume; only user changes apply it, so
	 * the setProgress call inside applyVolume does not feed back here.
	 */
	SeekBar.OnSeekBarChangeListener mVolumeSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {

		@Override
		public void onProgressChanged(SeekBar verticalSeekBar, int progress, boolean fromUser) {
			if (fromUser) {
				applyVolume(progress * 1.0f / PROGRESSBAR_AUDIO_MAX);
			}
		}

		@Override
		public void onStartTrackingTouch(SeekBar verticalSeekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar verticalSeekBar) {
		}
	};

	private static final float GESTURE_CONSTANT = 2.54f;
	private static final int TOUCH_VOLUME = 1;
	private static final int TOUCH_BRIGHTNESS = 2;
	private static final int SEEKBAR_TOUCHSIZE = 50;
	/**
	 * Anchor of the last applied vertical step, or -1 when no gesture is active; move deltas are
	 * measured from here.
	 */
	private float mTouchY = -1f, mTouchX = -1f;
	/**
	 * Starting height of the gesture, used for the fine-seek divisor.
	 */
	private float mInitTouchY;
	private static final float INIT_BRIGHTNESS_TOUCH = 0.6f;
	/**
	 * Makes initBrightnessTouch run only once per control.
	 */
	private boolean mIsFirstBrightnessGesture = true;
	private float mRestoreAutoBrightness = -1f;
	ImageView mLockScreen;
	private boolean mCanSeekBarDrag = false;

	private float mInitTouchX;
	private int mNowShownTime = 0;
	/**
	 * Shorter side of the display in pixels, computed on the first handled touch and then kept;
	 * volume and brightness deltas are fractions of it.
	 */
	private int mSurfaceYDisplayRange;

	/**
	 * Built without a Looper argument, so it handles messages on the thread that constructs this
	 * control. Each tick raises mNowShownTime and, while mSendMsg is true, schedules the next tick
	 * a second later. From 0 the count reaches 5 after five ticks, and the sixth tick hides the
	 * panel.
	 */
	Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case WHAT_SHOWN_RESTTIME:
					GLogger.e("jdoe", "fullPlayControl::WHAT_SHOWN_RESTTIME::mIsShown:" + mIsShown);

					// Resets the count without showing anything; touches send this so the panel
					// stays up for another full count.
					mNowShownTime = CONTROL_SHOWDEFAULTSTART;
					mSendMsg = true;
					break;
				case WHAT_SHOWN_CONTROL:
					mSendMsg = true;
					mNowShownTime = CONTROL_SHOWDEFAULTSTART;
					// showControl(true) does nothing when the panel is already shown; otherwise it
					// shows the panel and starts a fresh tick chain.
					showControl(true);
					GLogger.e("jdoe", "fullPlayControl::WHAT_SHOWN_CONTROL::mIsShown:" + mIsShown);
					break;
				case WHAT_SHOWN_TIMEADD:
					if (mNowShownTime <= CONTROL_SHOWHOLDTIME && mNowShownTime != CONTROL_SHOWHOLDNEVER) {
						mNowShownTime++;
						// If mSendMsg is false when a tick runs, the chain stops here and the
						// panel stays up until another show or dismiss message arrives.
						if (mSendMsg)
							mHandler.sendEmptyMessageDelayed(WHAT_SHOWN_TIMEADD, TIME_SECOND);
					} else {
						mSendMsg = false;
						mHandler.sendEmptyMessage(WHAT_SHOWN_DISMISS);
					}
					break;
				case WHAT_SHOWN_DISMISS:
					GLogger.e("jdoe", "fullPlayControl::WHAT_SHOWN_DISMISS::mIsShown:" + mIsShown);
					// Setting -1 stops any tick still queued from counting; such a tick sends
					// another dismiss, which changes nothing because showControl(false) only acts
					// on a change.
					mNowShownTime = CONTROL_SHOWHOLDNEVER;
					mSendMsg = false;
					showControl(false);
					break;
			}
		}
	};


	View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
		float mDownX = 0f;
		float mDownY = 0f;
		boolean mHasMove = false;
		@Override
		public boolean onTouch(View v, MotionEvent event) {

            // Until setControllerEnable(true) runs, every event is consumed and ignored.
            if(mCanSeekBarDrag){
                PlaybackService service = mPlayerActivity.mService;
                GLogger.e("jdoe", "fullscreen:mOnTouchListener:onTouch" + mTimeSeekBar.getThumbOffset());
                // With no service the event is not consumed.
                if (service == null)
                    return false;
                if (mDelay != IDelayController.DelayState.OFF)
                    return true;
                DisplayMetrics screen = new DisplayMetrics();
                RailfiFactory.getMovieDetailActivityController().getMovieDetailActivity().getWindowManager().getDefaultDisplay().getMetrics(screen);
                // 计算滑动的比例
                if (mSurfaceYDisplayRange == 0)
                    mSurfaceYDisplayRange = Math.min(screen.widthPixels, screen.heightPixels);
                // Both stay 0 while no anchor is set, such as on the ACTION_DOWN that starts a
                // gesture.
                float y_changed = 0, x_changed = 0;

                // x 和 y轴之间的距离
                if (mTouchX != -1f && mTouchY != -1f) {
                    y_changed = event.getRawY() - mTouchY;
                    x_changed = event.getRawX() - mTouchX;
                }
                // coef is the gradient's move to determine a neutral zone
                float coef = Math.abs(y_changed / x_changed);
                // Horizontal travel in centimetres: pixels over xdpi gives inches, times 2.54; 160
                // px at 160 dpi is 2.54 cm.
                float xgesturesize = ((x_changed / screen.xdpi) * GESTURE_CONSTANT);

                // Fine-seek divisor: 1 at the starting height, while one inch above it gives (1 +
                // 0.5) × 2 = 3, making jumps a third as large.
                float deltaY = Math.max(1f, ((mInitTouchY - event.getRawY()) / screen.xdpi + TOUCH_ERROR) * 2);

                // Touch position mapped to video coordinates; the result is not used
                int[] offset = new int[2];
                mPlayerActivity.mSurfaceView.getLocationOnScreen(offset);
                float x = event.getRawX() - offset[0];
                float y = event.getRawY() - offset[1];
                Math.round(x * mPlayerActivity.mVideoWidth / mPlayerActivity.mSurfaceView.getWidth());
                Math.round(y * mPlayerActivity.mVideoHeight / mPlayerActivity.mSurfaceView.getHeight());

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // A new gesture anchors both axes here and clears the kind and move flag
                        // left by the previous one.
                        mTouchY = event.getRawY();
                        mInitTouchY = mTouchY;
                        mTouchAction = TOUCH_NONE;
                        // Seek
                        mTouchX = event.getRawX();
                        mInitTouchX = mTouchX;
                        mDownX = event.getX();
                        mDownY = event.getY();
                        mHasMove = false;
                        break;
                    case MotionEvent.ACTION_UP:
                        float nowX = event.getX();
                        float nowY = event.getY();
                        float moveUpX = nowX - mDownX;
                        float moveUpY = nowY - mDownY;
                        GLogger.e("jdoe", "playMove:actionUp:moveUpX:" + moveUpX + ":moveUpY:" + moveUpY);
                        // A plain tap toggles the control panel
                        if(moveUpX == 0 && moveUpY == 0 && !mHasMove){
                            // A tap is an ACTION_UP with no ACTION_MOVE in between that lands
                            // exactly where it went down.
                            if(mIsShown){

                                GLogger.e("jdoe", "fullPlayControl::shownresttime::mIsShown:" + mIsShown);
                                mHandler.sendEmptyMessage(WHAT_SHOWN_DISMISS);
                            } else {
                                // Handling WHAT_SHOWN_CONTROL runs showControl, which removes the
                                // WHAT_SHOWN_TIMEADD queued next and sends its own, so only one
                                // tick chain runs.
                                mHandler.sendEmptyMessage(WHAT_SHOWN_CONTROL);
                                mHandler.sendEmptyMessage(WHAT_SHOWN_TIMEADD);
                                GLogger.e("jdoe", "fullPlayControl::shownresttime::mIsShown:" + mIsShown);
                            }
                            return true;
                        }

                        // After a drag, the countdown restarts so the panel stays up for a full
                        // count.
                        mSendMsg = true;
                        mHandler.sendEmptyMessage(WHAT_SHOWN_RESTTIME);

                        GLogger.e("jdoe", "testreallyUpdateTimeSeekBar:true:mTouchAction != TOUCH_SEEK:" + (mTouchAction != TOUCH_SEEK) + ":!mIsLock:" + !mIsLock);
                        // The actual seek happens only here, with seek set to true;
                        // mReallyUpdateTimeSeekBar is restored even when the travel was under 1 cm
                        // and no seek ran.
                        if (mTouchAction == TOUCH_SEEK && !mIsLock) {
                            doSeekTouch(Math.round(deltaY), xgesturesize, true);
                            mReallyUpdateTimeSeekBar = true;
                        }

                        // Clearing the anchors makes the next gesture start with zero deltas.
                        mTouchX = -1f;
                        mTouchY = -1f;
                        // Volume steps apply live during the drag, but saveVolumeToPreference with
                        // the mute flag is called only once, here.
                        if (mTouchAction == TOUCH_VOLUME)
                            RailfiFactory.getMovieDetailPlayFragmentControl().saveVolumeToPreference(mIsMute, mPlayerActivity);
                        mTouchAction = TOUCH_NONE;

                        break;
                    case MotionEvent.ACTION_MOVE:

                        float moveX = event.getX() - mInitTouchX;
                        float moveY = event.getY() - mInitTouchY;
                        GLogger.e("jdoe", "testplayControl::moveX:" + moveX + ":moveY:" + moveY);
                        mHasMove = true;
                        // Stops the tick chain from rescheduling; the RESTTIME sent next resets
                        // the count and sets mSendMsg back to true.
                        mSendMsg = false;
                        mHandler.sendEmptyMessage(WHAT_SHOWN_RESTTIME);
                        if (!mIsShown) {
                            mHandler.sendEmptyMessage(WHAT_SHOWN_CONTROL);
                        }

                        // 如果不是锁定状态的
                        if (!mIsLock) {

                            GLogger.e("jdoe", "testreallyUpdateTimeSeekBar:false:mTouchAction != TOUCH_SEEK:" + (mTouchAction != TOUCH_SEEK) + ":coef > 2:" + (coef > 2));
                            // coef above 2 means the move since the anchor is more than twice as
                            // vertical as horizontal (a purely vertical move gives infinity); once
                            // a seek has begun, every later move stays a seek.
                            if (mTouchAction != TOUCH_SEEK && coef > 2) {
                                // xy轴变化如果在就不在区分内的话就返回false
                                if (Math.abs(y_changed / mSurfaceYDisplayRange) < TOUCH_EFFECTIVE_RANGE)
                                    return false;
                                // The anchor only moves when a step is applied, so small moves add
                                // up until they pass 5% of the range.
                                mTouchY = event.getRawY();
                                mTouchX = event.getRawX();
                                doVolumeTouch(y_changed);
                            } else {
                                // During the move doSeekTouch only previews (seek false), and x
                                // travel is measured from the ACTION_DOWN point because this
                                // branch never moves the anchor.
                                doSeekTouch(Math.round(deltaY), xgesturesize, false);
                            }
                        }
                        break;
                }
            }

            return true;

        }

	};

	private static final float CHANGE_BRIGHTNESS = 0.01f;

	/**
	 * Muting sets the service volume to 0 but keeps the stored level; unmuting restores the stored
	 * 0–1 level from AppPreference, and both cases save the mute state.
	 */
	private void processVolumeTurn() {
		mIsMute = !mIsMute;
		if (mIsMute) {
			mVolumeTurn.setImageResource(R.drawable.icon_yinliang_jingyin);
			mPlayerActivity.mService.setVolume(0, 0);
		} else {
			mVolumeTurn.setImageResource(R.drawable.icon_yinliang_1);
			float soundVolume = AppPreference.getSoundVolume();
			mPlayerActivity.mService.setVolume(soundVolume, soundVolume);
		}
		RailfiFactory.getMovieDetailPlayFragmentControl().saveVolumeToPreference(mIsMute, mPlayerActivity);
	}

	/**
	 * coef is the fine-seek divisor and gesturesize the travel in cm. With 4 cm and divisor 1:
	 * (4/8)^4 = 0.0625, × 600000 = 37500, + 3000 gives a 40500 ms jump forward. One cm gives about
	 * 3146 ms. With -4 cm the even power drops the sign, and signum restores it for -40500 ms.
	 */
	private void doSeekTouch(int coef, float gesturesize, boolean seek) {
		if (coef == 0) coef = 1; // No zero-division
		// No seek action if it's zero
		if (Math.abs(gesturesize) < 1f) return;
		if (mPlayerActivity.mService.isSeekable()) {
			// Only claims the gesture when no other kind has, so a volume gesture blocks seeking
			// until ACTION_UP.
			if (mTouchAction == TOUCH_NONE || mTouchAction == TOUCH_SEEK) {
				mTouchAction = TOUCH_SEEK;
				// Freezes unforced updateTime calls so playback time does not overwrite the
				// preview; ACTION_UP sets it back.
				mReallyUpdateTimeSeekBar = false;
				int length = (int) mPlayerActivity.mService.getLength();
				int time = (int) mPlayerActivity.mService.getTime();
				// Size of the jump, bigger with completion gap
				int jump = (int) (Math.signum(gesturesize) * (SEEK_TIME_MAXMILLSECONDS * Math.pow(gesturesize / SEEK_TIME_FIRSTARGS, SEEK_TIME_SECONDARGS) + SEEK_TIME_THIRDARGS) / coef);
				// Adjust the jump
				if ((jump > 0) && ((time + jump) > length))
					jump = length - time;
				if ((jump < 0) && ((time + jump) < 0))
					jump = -time;
				GLogger.e("jdoe", "doSeekTouch::time:" + time + ":length:" + length);
				// forceUpdate writes the preview despite the frozen flag.
				updateTime(time + jump, length, true);
				// Only the ACTION_UP call seeks, and not when the service reports no length.
				if (seek && length > 0)
					mPlayerActivity.seek(time + jump);
			}
		}
	}

	/**
	 * Upward moves have negative y, hence the minus: with a range of 1080 px, a 108 px upward step
	 * gives +10 on the 0–100 scale.
	 */
	private void doVolumeTouch(float y_changed) {
		if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_VOLUME)
			return;
		float delta = -((y_changed / mSurfaceYDisplayRange) * 100f);
		if (delta != 0f) {
			setAudioVolume(delta);
		}
	}

	/**
	 * Adds volChanged to the stored volume scaled to 0–100 and clamps the result to 0..100, so a
	 * stored 0.95 plus 10 gives 100.
	 */
	private void setAudioVolume(float volChanged) {
		GLogger.e("jdoe", "testVolume:setAudioVolume:volChanged:enter" + volChanged);
		PlaybackService service = mPlayerActivity.mService;
		if (service != null) {
			// 设置最大为100,默认为0
			float volume = AppPreference.getSoundVolume();
			GLogger.e("jdoe", "testVolume:setAudioVolume:volume:" + volume + ":volChanged:" + volChanged);
			float vol = Math.min(Math.max(volume * AUDIO_MULTI_100 + volChanged, 0f), 100f);
			GLogger.e("jdoe", "testSeekBar::vol:" + vol);
			GLogger.e("jdoe", "testVolume:setAudioVolume:volChanged:" + vol);
			applyVolume(vol);
		}
	}

	/**
	 * @param vol volume from 0 to 100; 0 mutes
	 */
	private void applyVolume(float vol) {
		// Updates the bar, icon and mute flag, sets the service and stored volume on the 0–1
		// scale, and marks the gesture as volume. Any call, including one from the volume bar,
		// holds mTouchAction until the next ACTION_DOWN.
		GLogger.e("jdoe", "testVolume:applyVolume:" + vol);
		PlaybackService service = mPlayerActivity.mService;
		if (service != null) {
			mVolumeSeekBar.setProgress((int) (vol * PROGRESSBAR_AUDIO_MAX));
			if(vol == 0f){
				mVolumeTurn.setImageResource(R.drawable.icon_yinliang_jingyin);
				mIsMute = true;
			}else {
				mVolumeTurn.setImageResource(R.drawable.icon_yinliang_1);
				mIsMute = false;
			}
			mTouchAction = TOUCH_VOLUME;
			service.setVolume(vol * AUDIO_DIVID_100, vol * AUDIO_DIVID_100);

			AppPreference.setSoundVolume(vol * AUDIO_DIVID_100);
		}
	}

	/**
	 * A screenBrightness of -1 means the window follows the system setting; it is replaced by 0.6
	 * so that later deltas have a base to add to.
	 */
	private void initBrightnessTouch() {
		Activity act = RailfiFactory.getMovieDetailActivityController().getMovieDetailActivity();
		float brightnesstemp = act.getWindow().getAttributes().screenBrightness;
		// Initialize brightness if it is screen default
		brightnesstemp = brightnesstemp != -1 ? brightnesstemp : INIT_BRIGHTNESS_TOUCH;
		// 亮度
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		lp.screenBrightness = brightnesstemp;
		act.getWindow().setAttributes(lp);
		mIsFirstBrightnessGesture = false;
	}

	/**
	 * A 108 px upward move on a 1080 px range raises brightness by 0.1.
	 */
	private void doBrightnessTouch(float y_changed) {
		if (mTouchAction != TOUCH_NONE && mTouchAction != TOUCH_BRIGHTNESS)
			return;
		// Init values
		if (mIsFirstBrightnessGesture)
			initBrightnessTouch();
		mTouchAction = TOUCH_BRIGHTNESS;

		float delta = -y_changed / mSurfaceYDisplayRange;

		changeBrightness(delta);
	}

	/**
	 * @param delta (-1 ~ 1)
	 */
	private void changeBrightness(float delta) {
		// Clamps to 0.01..1, so the window is never set to 0 or back to -1, and shows the
		// brightness bar, which showControl(true) hides again.
		Activity act = RailfiFactory.getMovieDetailActivityController().getMovieDetailActivity();
		// 获取亮度
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		// 设置亮度
		float brightness = Math.min(Math.max(lp.screenBrightness + delta, 0.01f), 1f);
		GLogger.e("jdoe", "testSeekBar::brightness:" + brightness);

		if (mBrightnessSeekBar.getVisibility() == View.GONE){
			mBrightnessSeekBar.setVisibility(View.VISIBLE);
		}
		mBrightnessSeekBar.setProgress((int) (brightness * PROGRESSBAR_BRIGHTNESS_MAX));
		// Set new brightness
		setWindowBrightness(brightness, act);
	}

	private void setWindowBrightness(float brightness, Activity act) {
		// The changed attributes only apply once they are passed back through setAttributes.
		WindowManager.LayoutParams lp = act.getWindow().getAttributes();
		lp.screenBrightness = brightness;
		act.getWindow().setAttributes(lp);
	}

	@Override
	public void changePlayPauseStat(int playStat) {
		// Play, pause and stop set the button image and mCurrPlayStat. Buffering start and end
		// only show or hide the looping loading image, so the button keeps its last state while
		// loading.
		switch (playStat) {
			case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PLAYING:
				mPlayPauseButton.setImageResource(R.drawable.selector_icon_zanting_2);
				mCurrPlayStat = playStat;
				break;
			case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_STOP:
			case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE:
				mPlayPauseButton.setImageResource(R.drawable.selector_icon_bofang_2);
				mCurrPlayStat = playStat;
				break;
			case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_BUFF_START:
				mLoadingLayout.setVisibility(View.VISIBLE);
				mLoadingImageView.startAnimation(mLoadingAnimation);
				mLoadingImageView.setVisibility(View.VISIBLE);
				break;
			case IMovieDetailActivityPlayFragmentControl.PLAYSTAT_BUFF_END:
				mLoadingLayout.setVisibility(View.GONE);
				mLoadingImageView.clearAnimation();
				mLoadingImageView.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public void changePlayCurrTime(int currTime, int totalTime, boolean forceUpdate) {
		// Skipped while a seek gesture is active so the preview stays; unlike updateTime, this
		// ignores mReallyUpdateTimeSeekBar.
		if (mTouchAction != TOUCH_SEEK) {
			GLogger.e("jdoe", "testtimeSeekBar:controll:currTime:" + currTime + ":totalTime:" + totalTime + ":forceUpdate:" + forceUpdate);
			// For example, 60000 of 120000 gives 50000.
			int position = (int) (currTime * 1./ totalTime * PROGRESSBAR_TIME_MAX);
			GLogger.e("jdoe", "testtimeSeekBar:controll:currTime:" + currTime + ":totalTime:" + totalTime + ":forceUpdate:" + forceUpdate+":position:" + position);
			mTimeSeekBar.setProgress(position);
			int currSeconds = currTime / TIME_SECOND;
			long sec = currSeconds % TIME_SYSTEM;
			long min = currSeconds / TIME_SYSTEM;
			String currTimeStr = String.format("%02d:%02d", min, sec);
			mCurTimeText.setText(currTimeStr);
			int totalSeconds = totalTime / TIME_SECOND;
			sec = totalSeconds % TIME_SYSTEM;
			min = totalSeconds / TIME_SYSTEM;
			String remainStr = String.format("%02d:%02d", min, sec);
			mRemainText.setText(remainStr);
		}
	}

	@Override
	public void changePlayScreenStat(boolean isFullScreen) {
		// Entering full screen shows the panel and starts a countdown; leaving hides it.
		if (isFullScreen) {
			showControl(true);
		} else {
			showControl(false);
		}
	}

	@Override
	public void showControl(boolean isShown) {
		if (mView != null) {
			GLogger.e("jdoe", "testseekbar:showControl" + mTimeSeekBar.getThumbOffset());
			GLogger.e("jdoe", "testShownControl:" + (mIsShown ^ isShown));
			// XOR is true only when the request differs from the current state, so repeated calls
			// change nothing.
			if (mIsShown ^ isShown) {
				if (isShown) {
					mView.setVisibility(View.VISIBLE);
					// The brightness bar is hidden each time the panel appears and shown again
					// only by a brightness change.
					mBrightnessSeekBar.setVisibility(View.GONE);
					mIsShown = true;
					// Every transition to shown restarts the hide countdown, as the only chain of
					// ticks.
					mHandler.removeMessages(WHAT_SHOWN_TIMEADD);
					mHandler.sendEmptyMessage(WHAT_SHOWN_CONTROL);
					mHandler.sendEmptyMessage(WHAT_SHOWN_TIMEADD);
				} else {
					// Hiding leaves any queued tick in place; that tick either keeps counting or
					// sends a dismiss that changes nothing.
					mView.setVisibility(View.GONE);
					mIsShown = false;
				}
			}
		}
	}

	@Override
	public void destroy() {
		RailfiFactory.getMovieDetailPlayFragmentControl().removeFullScreenControl(this);
	}

}
