/*
 * Drives the small-screen control bar of a VideoPlayFragment. The constructor binds the bar's
 * views, wires play/pause, seek, close and fullscreen actions to controllers from RailfiFactory,
 * and registers itself so playback state, time and screen-mode changes come back through the
 * listener methods. Visibility runs on mHandler: showing the bar zeroes a shown-seconds counter
 * and starts one chain of one-second TIMEADD messages, which posts DISMISS once the counter passes
 * CONTROL_SHOWHOLDTIME. Taps toggle the bar and drags restart its countdown. destroy undoes the
 * registration made in the constructor.
 */
package com.drarivia.android.railfi.controller;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.service.moviedetail.IMovieDetailActivityPlayFragmentControl;
import com.drarivia.android.railfi.service.moviedetail.IMovieDetailActivityPlayFragmentListener;
import com.drarivia.android.railfi.service.moviedetail.RailfiFactory;
import com.drarivia.android.railfi.ui.fragment.VideoPlayFragment;

public class SmallScreenPlayControl implements IMovieDetailActivityPlayFragmentListener{
	
	/**
	 * When false, a TIMEADD tick counts but schedules no next tick, ending the chain; CONTROL and
	 * RESTTIME set it true, DISMISS and the limit branch set it false.
	 */
	volatile boolean mSendMsg=false;
	private static final int WHAT_SHOWN_RESTTIME = 0;
	private static final int WHAT_SHOWN_CONTROL=1;
	private static final int WHAT_SHOWN_DISMISS=2;
	private static final int WHAT_SHOWN_TIMEADD=3;
	
	private static final int TIME_SECOND = 1000;
	private static final int TIME_SYSTEM = 60;
	
	/**
	 * Counter values: start at 0, dismiss once above 4, and -1 as a marker that the bar was
	 * dismissed, so a late tick dismisses again instead of counting.
	 */
	private static final int CONTROL_SHOWDEFAULTSTART = 0;
	private static final int CONTROL_SHOWHOLDTIME=4;
	private static final int CONTROL_SHOWHOLDNEVER=-1;
	
	/**
	 * Seek bar range 0..100000, so positions resolve to 1/100000 of the length rather than the
	 * default 1/100.
	 */
	private static final int PROGRESSBAR_TIME_MAX = 100000;
	private static final int SEEKBAR_TOUCHSIZE = 50;
	
	VideoPlayFragment mPlayerActivity;
	/**
	 * Set only by changePlayPauseStat; starting as PAUSE makes the first button tap request
	 * playback.
	 */
	int mCurrPlayStat = IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE;

	SimpleDraweeView mLoadingImageView;
	View mLoadingLayout;
	TextView mCurTimeText;
	TextView mRemainText;
	ImageView mPlayPauseButton;
	ImageView mSmallFullBtn;
	ImageView mPipButton;
	
	SeekBar mTimeSeekBar;
	Animation mLoadingAnimation;
	private boolean mIsShown=false;
	private View mView;

	/**
	 * 控制器当前已显示的时间(秒)
	 */
	private int mNowShownTime=CONTROL_SHOWDEFAULTSTART;
	
	public SmallScreenPlayControl(View parentView,final VideoPlayFragment playerActivity){
		mPlayerActivity = playerActivity;
		mView = parentView.findViewById(R.id.vlc_videoPlayer_smallControl);
		// mOnTouchListener and mHandler are field initializers, so they already exist here
		// although declared further down.
		mView.setOnTouchListener(mOnTouchListener);
		View closeView = mView.findViewById(R.id.vlc_videoPlayer_smallControl_close);
		closeView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				RailfiFactory.getMovieDetailActivityController().finishMovieDetailActivity();
			}
		});
		
		//pip
		mPipButton = (ImageView) mView.findViewById(R.id.vlc_videoPlayer_smallControl_pipButton);
		
		mCurTimeText = (TextView) mView.findViewById(R.id.vlc_videoPlayer_smallControl_hasPlayTime);
		mTimeSeekBar = (SeekBar) mView.findViewById(R.id.vlc_videoPlayer_smallControl_timeSeekBar);
		mTimeSeekBar.setThumb(playerActivity.getResources().getDrawable(R.drawable.jindutiao_3));
		mTimeSeekBar.setMax(PROGRESSBAR_TIME_MAX);
		
		GLogger.e("cxy","testseekbar:"+mTimeSeekBar.getThumbOffset());
		mRemainText =  (TextView) mView.findViewById(R.id.vlc_videoPlayer_smallControl_remainTime);
		mPlayPauseButton =  (ImageView) mView.findViewById(R.id.vlc_videoPlayer_smallControl_playPauseButton);
		mSmallFullBtn = (ImageView) mView.findViewById(R.id.vlc_videoPlayer_smallControl_fullOrSmallScreen);
		mLoadingLayout =  mView.findViewById(R.id.vlc_videoPlayer_smallControl_loadingLayout);

		mLoadingImageView = (SimpleDraweeView) mView.findViewById(R.id.vlc_videoPlayer_smallControl_loadingImage);
		String loadingUrl = ResourceUtils.getUriByDrawableResId(R.drawable.ic_video_loading);
		mLoadingImageView.setImageURI(Uri.parse(loadingUrl));
		mLoadingAnimation = AnimationUtils.loadAnimation(RailfiApplication.getAppContext(), R.anim.vlc_loading_loop);
		mLoadingAnimation.setRepeatCount(Animation.INFINITE);
		
		// mIsShown starts false, so this call really shows the bar and starts the first auto-hide
		// countdown.
		showControl(true);
		RailfiFactory.getMovieDetailPlayFragmentControl().addSmallScreenControl(this);
		
		mTimeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				GLogger.e("cxy", "OnSeekBarChangeListener:onStopTrackingTouch:");
				mPlayerActivity.setIsProgressDragging(true);
				// Playback resumes when the thumb is released, pairing with the pause sent from
				// onStartTrackingTouch.
				RailfiFactory.getMovieDetailPlayFragmentControl().changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PLAYING, playerActivity);
			}
			
			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				GLogger.e("cxy", "OnSeekBarChangeListener:onStartTrackingTouch:");
				mPlayerActivity.setIsProgressDragging(false);
				RailfiFactory.getMovieDetailPlayFragmentControl().changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE, playerActivity);
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// Without a player service there is no length to scale by, so the change is
				// ignored.
				if(playerActivity == null  || null == playerActivity.mService){
					return;
				}
				// Maps progress back to player time: 50000 of 100000 with a length of 200000 gives
				// 100000.
				int currTime = (int) ((progress*1.0/seekBar.getMax())*playerActivity.mService.getLength());
				GLogger.e("cxy", "OnSeekBarChangeListener:currTime:"+currTime);
				// setProgress calls from changePlayCurrTime also land here with fromUser false, so
				// only real drags seek and playback updates never feed back as seeks.
				if(fromUser){
					RailfiFactory.getMovieDetailPlayFragmentControl().seekToTime(currTime,playerActivity);
				}
			}
		});
		
		mPlayPauseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Acts on the last reported state; buffering updates don't change mCurrPlayStat,
				// and any other value leaves the tap without effect.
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
		});
		
		// 切换全屏
		mSmallFullBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				RailfiFactory.getMovieDetailActivityController().changeScreenOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		});
	}
	
	/**
	 * Only play/pause and seeking are switched; close and the fullscreen button stay clickable.
	 */
	public void setControllerEnable(boolean enable) {
		mPlayPauseButton.setEnabled(enable);
		mTimeSeekBar.setEnabled(enable);
	}
	
	@Override
	public void showControl(boolean isShown){
		// The XOR passes only when the requested state differs from mIsShown, so repeat calls do
		// nothing; a null mView also makes every call a no-op.
		if(mView != null && mIsShown ^ isShown){
			if(isShown){
				mView.setVisibility(View.VISIBLE);
				mIsShown = true;
				// CONTROL resets the shown-seconds counter first, then TIMEADD starts the
				// one-second ticks, as the only chain of them.
				mHandler.removeMessages(WHAT_SHOWN_TIMEADD);
				mHandler.sendEmptyMessage(WHAT_SHOWN_CONTROL);
				mHandler.sendEmptyMessage(WHAT_SHOWN_TIMEADD);
			}else{
				// Queued messages are kept: a running TIMEADD chain still ends in DISMISS, which
				// then finds the bar hidden and changes nothing.
				mView.setVisibility(View.GONE);
				mIsShown = false;
			}
		}
	}
	
	@Override
	public void changePlayPauseStat(int playStat) {
		// BUFF_START and BUFF_END only toggle the looping loading spinner and leave mCurrPlayStat
		// as it was; unknown states are ignored.
		switch(playStat){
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
		default:
			break;
		}
	}

	@Override
	public void changePlayCurrTime(int currTime,int totalTime,boolean forceUpdate) {
		GLogger.e("cxy",
				"testtimeSeekBar:controll:currTime:"+currTime+
				":totalTime:"+totalTime+":forceUpdate:"+forceUpdate);
		// Avoids division by zero; then any positive currTime maps past the maximum, the bar shows
		// full once setProgress clamps it, and the total label reads 00:00.
		if(totalTime==0){
			totalTime=1;
		}
		// For example, currTime 30000 of totalTime 120000 gives 0.25 * 100000 = 25000.
		int position = (int)((currTime*1.0/totalTime)*PROGRESSBAR_TIME_MAX);
		GLogger.e("cxy","testtimeSeekBar:controll:currTime:"+currTime+
				":totalTime:"+totalTime+":forceUpdate:"+forceUpdate+":position:"+position);
		mTimeSeekBar.setProgress(position);

		// For example, 125000 ms shows "02:05".
		long sec = (currTime/TIME_SECOND)%TIME_SYSTEM;
		long min = ((currTime/TIME_SECOND))/TIME_SYSTEM;
		String currTimeStr = String.format("%02d:%02d", min,sec);
		mCurTimeText.setText(currTimeStr);
		
		// mRemainText gets the whole duration, not what is left; minutes aren't folded into hours,
		// so 5400000 ms shows "90:00".
		totalTime /= TIME_SECOND;
		sec = totalTime%TIME_SYSTEM;
		min = totalTime/TIME_SYSTEM;
		String remainStr = String.format("%02d:%02d", min,sec);
		mRemainText.setText(remainStr);
	}

	@Override
	public void changePlayScreenStat(boolean isFullScreen) {
		//隐藏小屏即可
		if(isFullScreen){
			showControl(false);
		}else{
			showControl(true);
		}
	}
	
	@Override
	public void destroy(){
		RailfiFactory.getMovieDetailPlayFragmentControl().removeSmallScreenControl(this);
	}
	
	//------------------------------------------handler
	Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what){
			// Zeroes the counter and re-enables chaining; showControl(true) does something only
			// while the bar is hidden.
			case WHAT_SHOWN_CONTROL:
				mSendMsg=true;
				mNowShownTime = CONTROL_SHOWDEFAULTSTART;
				showControl(true);
				GLogger.e("cxy","fullPlayControl::WHAT_SHOWN_CONTROL::mIsShown:"+mIsShown);
				break;
			case WHAT_SHOWN_DISMISS:
				GLogger.e("cxy","fullPlayControl::WHAT_SHOWN_DISMISS::mIsShown:"+mIsShown);
				// -1 marks the bar dismissed, so any TIMEADD still queued posts DISMISS again
				// rather than counting on; that DISMISS finds the bar hidden and ends there.
				mNowShownTime = CONTROL_SHOWHOLDNEVER;
				mSendMsg=false;
				showControl(false);
				break;
			case WHAT_SHOWN_TIMEADD:
				// Trace after a show: the first tick raises the counter from 0 to 1 at once, later
				// ticks one second apart take it to 5, and the tick about five seconds in sees 5 >
				// 4 and dismisses.
				if(mNowShownTime > CONTROL_SHOWHOLDTIME || mNowShownTime==CONTROL_SHOWHOLDNEVER){
					mSendMsg=false;
					mHandler.sendEmptyMessage(WHAT_SHOWN_DISMISS);
				}else{
					mNowShownTime++;
					if(mSendMsg){
						mHandler.sendEmptyMessageDelayed(WHAT_SHOWN_TIMEADD, TIME_SECOND);
					}
				}
				break;
			// Restarts the countdown of a running chain without showing the bar or starting a
			// chain of its own.
			case WHAT_SHOWN_RESTTIME:
				GLogger.e("cxy","fullPlayControl::WHAT_SHOWN_RESTTIME::mIsShown:"+mIsShown);
				mNowShownTime = CONTROL_SHOWDEFAULTSTART;
				mSendMsg=true;
				break;
			default:
				break;
			}
		}
	};

	View.OnTouchListener mOnTouchListener=new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				break;
			case MotionEvent.ACTION_OUTSIDE:
				break;
			case MotionEvent.ACTION_UP:
				// A tap on the visible bar hides it at once instead of waiting for the countdown.
				if(mIsShown){
					GLogger.e("cxy","fullPlayControl::shownresttime::mIsShown:"+mIsShown);
					mHandler.sendEmptyMessage(WHAT_SHOWN_DISMISS);
				}else{
					// showControl(true) inside CONTROL removes this queued TIMEADD and posts its
					// own, so only one tick chain survives.
					mHandler.sendEmptyMessage(WHAT_SHOWN_CONTROL);
					mHandler.sendEmptyMessage(WHAT_SHOWN_TIMEADD);
					GLogger.e("cxy","fullPlayControl::shownresttime::mIsShown:"+mIsShown);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				// Dragging keeps a shown bar up by zeroing its counter; a hidden bar is shown with
				// a fresh countdown.
				mHandler.sendEmptyMessage(WHAT_SHOWN_RESTTIME);
				if(!mIsShown){
					mHandler.sendEmptyMessage(WHAT_SHOWN_CONTROL);
				}
				break;
			}
			// Consuming every action, ACTION_DOWN included, keeps the rest of the gesture (MOVE
			// and UP) coming to this listener.
			return true;
		}
	};
}
