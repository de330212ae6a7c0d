/*
 * Plays a movie's video inside the detail screen. A cover image with a play button is shown first;
 * a tap sends the model's content URL to a PlaybackService that arrives through the VLCPlayer
 * client callback. The service reports media events to mCallback. That callback forwards play
 * state, time and buffering to the play-fragment control from RailfiFactory, shows a cached ad
 * image on pause, and resizes the surface once the video size is known. Orientation changes switch
 * between small and full screen and redo the surface size after a short delay. Loading media needs
 * a connected service and a URI, and the mPlaybackStarted flag lets only one load through until
 * stopPlayback or a disconnect clears it.
 */
package com.drarivia.android.railfi.ui.fragment;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.SystemUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.common.RailfiUtils;
import com.drarivia.android.railfi.controller.FullScreenPlayControl;
import com.drarivia.android.railfi.controller.SmallScreenPlayControl;
import com.drarivia.android.railfi.listeners.IMovieDetailActivityPlayerListener;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.mediaplayer.MediaEvent;
import com.drarivia.android.railfi.service.moviedetail.IMovieDetailActivityPlayFragmentControl;
import com.drarivia.android.railfi.service.moviedetail.MovieDetailModel;
import com.drarivia.android.railfi.service.moviedetail.RailfiFactory;
import com.drarivia.android.railfi.service.music.MusicPlayer;
import com.drarivia.android.railfi.service.music.PlayerInterface;
import com.drarivia.android.railfi.service.vlc.PlaybackService;
import com.drarivia.android.railfi.service.vlc.VLCPlayer;
import com.drarivia.android.railfi.ui.RailfiBaseFragment;
import com.drarivia.android.railfi.ui.activity.WebActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * Receives movie models through playUri after onCreate registers it as an observer; onDestroy
 * removes that registration.
 */
public class VideoPlayFragment extends RailfiBaseFragment implements
		IMovieDetailActivityPlayerListener {

	public final String TAG = VideoPlayFragment.class.getSimpleName();
	/**
	 * Sample aspect ratio parts. When they are equal, including both at their default of zero,
	 * changeSurfaceLayout treats pixels as square; otherwise it scales the visible width by
	 * mSarNum / mSarDen.
	 */
	public int mSarNum;
	public int mSarDen;
	/**
	 * Size modes understood by changeSurfaceLayout; every call in this class passes
	 * SURFACE_BEST_FIT.
	 */
	private static final int SURFACE_BEST_FIT = 0;
	private static final int SURFACE_FIT_HORIZONTAL = 1;
	/**
	 * Delay in milliseconds before the surface is resized after an orientation change, so the root
	 * view can report its size for the new orientation first.
	 */
	private static final int HANDLE_DELAY = 100;
	private static final int SURFACE_FIT_VERTICAL = 2;
	private static final int SURFACE_FILL = 3;
	private static final int SURFACE_16_9 = 4;
	private static final int SURFACE_4_3 = 5;
	private static final int SURFACE_ORIGINAL = 6;

	private static final float SURFACE_169_WIDTH = 16;
	private static final float SURFACE_169_HEIGHT = 9;
	private static final float SURFACE_43_WIDTH = 4;
	private static final float SURFACE_43_HEIGHT = 3;
	/**
	 * Set on VIDEO_SIZE_CHANGE, with visible size equal to full size. They stay zero until then,
	 * and changeSurfaceLayout returns early while they are zero.
	 */
	public int mVideoHeight;
	public int mVideoWidth;
	public int mVideoVisibleHeight;
	public int mVideoVisibleWidth;
	public SurfaceView mSurfaceView = null;
	FrameLayout mSurfaceFrame;
	FullScreenPlayControl mFullPlayControl;
	SmallScreenPlayControl mSmallPlayControl;

	RelativeLayout mPicLayout;
	SimpleDraweeView mPicImage;

	FrameLayout mSmallAdLayout;
	SimpleDraweeView mSmallAdImage;
	TextView mSmallAdCloseBtn;

	/**
	 * Non-null only between onConnected and onDisconnected of mClientCallback.
	 */
	public PlaybackService mService;
	/**
	 * The URI last accepted by startPlayback. After a reconnect, onConnected passes it back to
	 * startPlayback to load the same media again. Before any successful start it is null, and that
	 * call does nothing.
	 */
	public Uri mUri;
	/**
	 * True in every orientation except portrait; set only by processPlayScreenStat.
	 */
	boolean mFullScreen = false;
	Handler mHandler = new Handler();
	/**
	 * Playback position saved by stopPlay just before it pauses.
	 */
	long mCurrTime = 0;
	/**
	 * Gates the pause ad. onStart sets it to true and onPause sets it to false, so the pause that
	 * onPause itself causes shows no ad.
	 */
	private boolean mCanShowAd = true;
	Activity mActivity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RailfiFactory.getMovieDetailActivityController()
				.addMoviePlayerObserver(this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregisters from VLCPlayer so the service no longer calls back into a destroyed
		// fragment, then reports small-screen state before the controls are torn down.
		VLCPlayer.getInstance().unregisterFragment(mClientCallback);
		RailfiFactory.getMovieDetailPlayFragmentControl().changePlayScreenStat(
				false);
		mSmallPlayControl.destroy();
		mFullPlayControl.destroy();
		RailfiFactory.getMovieDetailActivityController()
				.removeMoviePlayerObserver(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Held only between attach and detach; onDetach clears it.
		mActivity = activity;
	};

	@Override
	public void onDetach() {
		super.onDetach();
		mActivity = null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Screen state and surface size are updated before the ad box is resized for the new
		// orientation.
		processPlayScreenStat(newConfig.orientation);
		refreshAdLayout(newConfig);
	};

	/**
	 * Sizes the pause ad box and its close button for the orientation. Landscape gets 225x157 dp,
	 * 8 dp margins and 14 sp text; portrait gets 150x105 dp, 4 dp margins and 8 sp text. Any other
	 * orientation value leaves both layout params unchanged.
	 */
	private void refreshAdLayout(Configuration newConfig) {
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSmallAdLayout.getLayoutParams();
		FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) mSmallAdCloseBtn
				.getLayoutParams();
		int textSmallPaddingLeft = SystemUtils.dpToPixel(5, getBaseActivity());
		int textSmallPaddingTop = SystemUtils.dpToPixel(2, getBaseActivity());

		int textBigPaddingLeft = SystemUtils.dpToPixel(10, getBaseActivity());
		int textBigPaddingTop = SystemUtils.dpToPixel(4, getBaseActivity());

		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			lp.width = SystemUtils.dpToPixel(225, getBaseActivity());
			lp.height = SystemUtils.dpToPixel(157, getBaseActivity());

			flp.rightMargin = SystemUtils.dpToPixel(8, getBaseActivity());
			flp.topMargin = SystemUtils.dpToPixel(8, getBaseActivity());

			mSmallAdCloseBtn.setTextSize(14);
			mSmallAdCloseBtn.setPadding(textBigPaddingLeft, textBigPaddingTop,
					textBigPaddingLeft, textBigPaddingTop);

			break;
		case Configuration.ORIENTATION_PORTRAIT:
			lp.width = SystemUtils.dpToPixel(150, getBaseActivity());
			lp.height = SystemUtils.dpToPixel(105, getBaseActivity());

			flp.rightMargin = SystemUtils.dpToPixel(4, getBaseActivity());
			flp.topMargin = SystemUtils.dpToPixel(4, getBaseActivity());
			mSmallAdCloseBtn.setTextSize(8);
			mSmallAdCloseBtn.setPadding(textSmallPaddingLeft,
					textSmallPaddingTop, textSmallPaddingLeft,
					textSmallPaddingTop);
			break;
		}
	};

	/**
	 * Portrait means small screen and anything else means full screen. The state is reported to
	 * the play-fragment control, and the relayout is posted rather than run at once.
	 */
	private void processPlayScreenStat(int newOrientation)
	{
		if (newOrientation == Configuration.ORIENTATION_PORTRAIT) {
			mFullScreen = false;
		} else {
			mFullScreen = true;
		}
		RailfiFactory.getMovieDetailPlayFragmentControl().changePlayScreenStat(
				mFullScreen);
		GLogger.e("cxy", "cxytestplayer:onNewLayout:onConfigurationChanged:");
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The view may be gone by the time the delayed task runs; then no relayout
				// happens.
				View rootView = getView();
				if (rootView != null) {
					changeSurfaceLayout(SURFACE_BEST_FIT);
					GLogger.e(
							"cxy",
							"cxytestplayer:onNewLayout:11111111onConfigurationChanged::rootView.getWidth():"
									+ rootView.getWidth()
									+ ":rootView.getHeight():"
									+ rootView.getHeight());
				}
			}
		}, HANDLE_DELAY);
	};

	@Override
	public View onLoadCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflates the player layout, builds both play controls around their views and registers
		// the service client callback. It ends by applying the current orientation so the first
		// layout matches it.
		View view = inflater.inflate(R.layout.vlc_videoplayer, container, false);
		
		mPicLayout = (RelativeLayout) view
				.findViewById(R.id.vlc_videoPlayer_bg_frame);
		mPicImage = (SimpleDraweeView) view
				.findViewById(R.id.vlc_videoPlayer_normal_image);

		mSmallAdLayout = (FrameLayout) view
				.findViewById(R.id.vlc_videoPlayer_smallControl_small_ad_frame);
		mSmallAdImage = (SimpleDraweeView) view
				.findViewById(R.id.vlc_videoPlayer_smallControl_ad_small_image);

		mSmallAdCloseBtn = (TextView) view
				.findViewById(R.id.vlc_videoPlayer_smallControl_ad_small_close);

		ImageView mPicPlay = (ImageView) view
				.findViewById(R.id.vlc_videoPlayer_play_img);

		// Works only after playUri has stored a model with a non-empty contentUrl. It hides the
		// cover, starts playback of the processed URL and shows the small control.
		mPicPlay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GLogger.e("cxy", "testVPlayButton");
				MovieDetailModel movieDetailModel = VideoPlayFragment.this.movieDetailModel;
				if (movieDetailModel != null
						&& !StringUtils.isEmpty(movieDetailModel.contentUrl)) {
					mPicLayout.setVisibility(View.GONE);
					Uri playUri = Uri.parse(NetworkUtils
							.processUrl(movieDetailModel.contentUrl));
					GLogger.e("cxy", "seeMediaError:playVideoNow");
					startPlayback(playUri);
					mSmallPlayControl.showControl(true);
					mFullPlayControl.setVideoName(movieDetailModel.title);
				}
			}

		});

		// Either control view may be absent from the layout; its control object is then not
		// created.
		mFullControlView = view
				.findViewById(R.id.vlc_videoPlayer_playerControl);
		if (mFullControlView != null) {
			mFullPlayControl = new FullScreenPlayControl(mFullControlView, this);
			mFullControlView.setVisibility(View.GONE);
		}
		mSmallControlView = view
				.findViewById(R.id.vlc_videoPlayer_smallControl);
		if (mSmallControlView != null) {
			mSmallPlayControl = new SmallScreenPlayControl(mSmallControlView,
					this);
		}
		mSurfaceView = ((SurfaceView) view
				.findViewById(R.id.vlc_videoPlayer_surface_frame_playerSurface));
		// When the surface is created, it is handed to the service and playback resumes. When it
		// is destroyed, the service is detached from it so rendering does not target a surface
		// that is gone.
		mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				if (mService != null) {
					mService.setSurfaceView(mSurfaceView);
				}
				startPlay();
			}

			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				if (mService != null) {
					mService.setSurfaceView(null);
				}
			}
		});
		mSurfaceFrame = (FrameLayout) view
				.findViewById(R.id.vlc_videoPlayer_surface_frame);
		// Makes the hardware volume keys change the music stream, which carries the video audio.
		RailfiFactory.getMovieDetailActivityController()
				.getMovieDetailActivity().setVolumeControlStream(
						AudioManager.STREAM_MUSIC);
		// The service arrives later through mClientCallback.onConnected.
		VLCPlayer.getInstance().registerClientCallback(mClientCallback);
		
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {	
				// Returns false so the touch is not consumed; the control is only notified that
				// the play area was touched.
				RailfiFactory.getMovieDetailPlayFragmentControl().hasTouchPlayArea();
				return false;
			}
		});
		processPlayScreenStat(getResources().getConfiguration().orientation);
		return view;
	}

	public void showPicLayout() {
		if (mPicLayout != null) {
			mPicLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Stores the argument directly as mCanShowAd, so passing false keeps the ad from appearing on
	 * later pauses.
	 */
	public void setIsProgressDragging(boolean canShowAd) {
		mCanShowAd = canShowAd;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Re-enables the pause ad that onPause turned off.
		mCanShowAd = true;
	}

	@Override
	public void onPause() {
		super.onPause();
		mCanShowAd = false;
		stopPlay();
	}

	/**
	 * Does nothing unless the service is playing; otherwise it saves the current time and then
	 * pauses.
	 */
	public void stopPlay() {
		if (mService != null && mService.isPlaying()) {
			mCurrTime = mService.getTime();
			pausePlayback();
		}
	}

	/**
	 * Resumes the service's current media without reloading it. The screen is kept on even when no
	 * service is connected.
	 */
	public void startPlay() {
		mSurfaceView.setKeepScreenOn(true);
		if (mService != null) {
			mService.play();
		}
	}

	/**
	 * Needs a connected service and a non-null URI, and runs only while mPlaybackStarted is false.
	 * A second call before stopPlayback or a disconnect is ignored.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void startPlayback(Uri uri) {
		if (!mPlaybackStarted && mService != null && uri != null) {
			mUri = uri;
			mPlaybackStarted = true;
			mSurfaceView.setKeepScreenOn(true);
			loadMedia(mUri);
		}
	}

	/**
	 * Clears the flag so the next startPlayback can load media again, and lets the screen turn
	 * off.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public void stopPlayback() {
		if (mPlaybackStarted) {
			mPlaybackStarted = false;
			mSurfaceView.setKeepScreenOn(false);
			mService.stop();
		}
	}

	private void pausePlayback() {
		if (mService.isPlaying()) {
			mService.pause();
		}
	}

	/**
	 * Passes the position straight to the service; requires a connected service.
	 */
	public void seek(int position) {
		mService.setTime(position);
	}

	/**
	 * Enables both controls, shows the small control and starts the media on mSurfaceView. It then
	 * applies the stored sound settings: a muted preference sets both channels to 0, otherwise
	 * both get the stored volume.
	 */
	private void loadMedia(Uri uri) {
		if (mService != null && mUri != null) {
			mFullPlayControl.setControllerEnable(true);
			mSmallPlayControl.setControllerEnable(true);
			mSmallControlView.setVisibility(View.VISIBLE);
			// Stops the music player unless it is already stopped, so the two do not play together.
			if (MusicPlayer.getInstance().getCurrPlayStat() != PlayerInterface.PLAY_STAT_STOPED) {
				MusicPlayer.getInstance().stop();
			}
			// Registered before play starts, so the first media events reach this fragment.
			mService.addCallback(mCallback);
			mService.play(uri, mSurfaceView);
			if (AppPreference.hasMute()) {
				GLogger.e("cxy",
						"testVolume:videoplayfragment:AppPreference.hasMute():"
								+ AppPreference.hasMute());
				mService.setVolume(0.0f, 0.0f);
			} else {
				GLogger.e(
						"cxy",
						"testVolume:videoplayfragment:AppPreference.getSoundVolume():"
								+ AppPreference.getSoundVolume());
				mService.setVolume(AppPreference.getSoundVolume(),
						AppPreference.getSoundVolume());
			}
		}
	}

	/**
	 * Guards startPlayback against loading twice. Cleared by stopPlayback and onDisconnected.
	 */
	private boolean mPlaybackStarted = false;

	/**
	 * Translates service media events into play-state calls on the play-fragment control, and
	 * handles the pause ad and surface sizing.
	 */
	PlaybackService.Callback mCallback = new PlaybackService.Callback() {
		@Override
		public void onMediaPlayerEvent(MediaEvent event) {
			switch (event.mType) {
			// playing
			case MediaEvent.PLAYING:
				RailfiFactory.getMovieDetailPlayFragmentControl()
						.changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PLAYING);
				GLogger.e("cxy",
						"onMediaPlayerEvent:cxytestplayer:case MediaPlayer.Event.Playing:\n");
				// The pause ad is hidden as soon as playback resumes.
				RailfiUtils.setVisibility(mSmallAdLayout, View.GONE);
				break;
			// paused
			case MediaEvent.PAUSED:
				RailfiFactory.getMovieDetailPlayFragmentControl()
						.changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_PAUSE);
				GLogger.e("cxy",
						"onMediaPlayerEvent:cxytestplayer:case MediaPlayer.Event.Paused:\n");
				// The ad image is a file in the cache directory named by AppPreference. It is
				// shown only if that path is a regular file, mCanShowAd is true and the ad is not
				// already visible. Repeated pauses therefore neither rebind the listeners nor
				// count the analytics event again.
				File file = new File(getBaseActivity().getCacheDir()
						+ File.separator + AppPreference.getAppVideoPic());
				if (file.exists() && file.isFile() && mCanShowAd) {
					if (mSmallAdLayout.getVisibility() != View.VISIBLE) {
						RailfiUtils.setVisibility(mSmallAdLayout, View.VISIBLE);
						mSmallAdImage.setImageURI(Uri.fromFile(file));
						mSmallAdCloseBtn
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										mSmallAdLayout.setVisibility(View.GONE);
									}
								});
						mSmallAdImage.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								// Opens the ad link only when one is stored.
								String link = AppPreference.getAppVideoPicLink();
								if(!TextUtils.isEmpty(link)){
									WebActivity.startActivity(getBaseActivity(), 
											link, "");
								}
							}
						});
						MobclickAgent.onEvent(getBaseActivity(),
								Constants.VIDEO_AD_DISPLAY_COUNT);
					}
				}
				break;
			// stopped
			case MediaEvent.STOPPED:
				RailfiFactory.getMovieDetailPlayFragmentControl()
						.changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_STOP);
				GLogger.e("cxy",
						"onMediaPlayerEvent:cxytestplayer:case MediaPlayer.Event.Stopped:\n");
				break;
			// end reached
			case MediaEvent.ENDREACHED:
				GLogger.e("cxy",
						"onMediaPlayerEvent:cxytestplayer:case MediaPlayer.Event.EndReached:\n");
				// Clears the started flag before notifying the control, so a later play tap can
				// load the media again.
				stopPlayback();
				RailfiFactory.getMovieDetailPlayFragmentControl().endReached();
				break;
			// error
			case MediaEvent.ENCOUNTEREDERROR:
				GLogger.e("cxy",
						"onMediaPlayerEvent: case MediaPlayer.Event.EncounteredError:\n");
				break;
			// time changed
			case MediaEvent.TIMECHANGED:
				// Current time and total length both come from the service and are forwarded
				// together.
				int curr = mService.getTime();
				int total = mService.getLength();
				RailfiFactory.getMovieDetailPlayFragmentControl()
						.changePlayCurrTime(curr, total, false);
				break;
			// opening
			case MediaEvent.OPENING:
				GLogger.e(
						"cxy",
						" onMediaPlayerEvent               case MediaPlayer.Event.Opening:\n:");
				break;
			// buffering started
			case MediaEvent.BUFFERING_START:
				RailfiFactory.getMovieDetailPlayFragmentControl()
						.changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_BUFF_START);
				break;
			// buffering completed
			case MediaEvent.BUFFERING_COMPLETE:
				RailfiFactory.getMovieDetailPlayFragmentControl()
						.changePlayStat(IMovieDetailActivityPlayFragmentControl.PLAYSTAT_BUFF_END);
				break;
			// video size known, relayout the surface
			case MediaEvent.VIDEO_SIZE_CHANGE:
				// The first point where the video size is known, so the surface is resized here.
				mVideoHeight = mService.getVideoHeight();
				mVideoWidth = mService.getVideoWidth();
				mVideoVisibleHeight = mVideoHeight;
				mVideoVisibleWidth = mVideoWidth;
				changeSurfaceLayout(SURFACE_BEST_FIT);
				break;
			}
		}

	};

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	private void changeSurfaceLayout(int requestSize) {
		int sw, sh;
		double dw, dh;
		double ar, vw;
		View rootView = getView();
		if (rootView == null) {
			return;
		}
		sw = rootView.getWidth();
		sh = rootView.getHeight();
		GLogger.e("cxy",
				"cxytestplayer:onNewLayout:changeSurfaceLayout::rootView.getWidth():"
						+ rootView.getWidth() + ":rootView.getHeight():"
						+ rootView.getHeight());
		dw = sw;
		dh = sh;

		int configOrientation = getResources().getConfiguration().orientation;
		boolean isPortrait = configOrientation == Configuration.ORIENTATION_PORTRAIT;
		if (mFullScreen) {
			if (sw > sh && isPortrait || sw < sh && !isPortrait) {
				dw = sh;
				dh = sw;
			}
		} else {
			if (sw < sh && isPortrait || sw > sh && !isPortrait) {
				dw = sh;
				dh = sw;
			}
		}

		GLogger.e("cxy",
				"cxytestplayer:onNewLayout:changeSurfaceLayout::rootView.getWidth():"
						+ rootView.getWidth() + ":rootView.getHeight():"
						+ rootView.getHeight());
		// Covers both a view that is not laid out yet and VIDEO_SIZE_CHANGE not having arrived.
		// Without this check, ar below would divide by a zero height.
		if (dw * dh == 0 || mVideoWidth * mVideoHeight == 0) {
			Log.e(TAG, "Invalid surface size");
			return;
		}
		// Example with unequal values: a visible size of 720x576 with mSarNum 16 and mSarDen 15
		// gives vw 768 and ar 768/576, about 1.333.
		if (mSarDen == mSarNum) {
			vw = mVideoVisibleWidth;
			ar = (double) mVideoVisibleWidth / mVideoVisibleHeight;
		} else {
			vw = (double) mVideoVisibleWidth * mSarNum / mSarDen;
			ar = vw / mVideoVisibleHeight;
		}
		// dar is the box's width-to-height ratio, compared against the video's ratio ar.
		double dar = dw / dh;
		switch (requestSize) {
		// The side that limits the fit is kept. For a 1920x1080 box (dar about 1.778) and a 4:3
		// video (ar about 1.333), dar is larger, so dh stays 1080 and dw becomes 1440.
		case SURFACE_BEST_FIT:
			if (dar < ar)
				dh = dw / ar;
			else
				dw = dh * ar;
			break;
		case SURFACE_FIT_HORIZONTAL:
			dh = dw / ar;
			break;
		case SURFACE_FIT_VERTICAL:
			dw = dh * ar;
			break;
		// Keeps the whole box, stretching the video if the ratios differ.
		case SURFACE_FILL:
			break;
		case SURFACE_16_9:
			ar = SURFACE_169_WIDTH / SURFACE_169_HEIGHT;
			if (dar < ar)
				dh = dw / ar;
			else
				dw = dh * ar;
			break;
		case SURFACE_4_3:
			ar = SURFACE_43_WIDTH / SURFACE_43_HEIGHT;
			if (dar < ar)
				dh = dw / ar;
			else
				dw = dh * ar;
			break;
		// Uses the video's own visible size, with its width adjusted by the sample aspect ratio.
		case SURFACE_ORIGINAL:
			dh = mVideoVisibleHeight;
			dw = vw;
			break;
		}
		SurfaceView surface = mSurfaceView;
		FrameLayout surfaceFrame = mSurfaceFrame;
		ViewGroup.LayoutParams lp = surface.getLayoutParams();
		// The surface covers the whole decoded picture while the frame clips it to the visible
		// part. Rounding the surface up and the frame down keeps the surface at least as large as
		// the frame. VIDEO_SIZE_CHANGE sets visible size equal to full size, so this ratio is 1.
		lp.width = (int) Math.ceil(dw * mVideoWidth / mVideoVisibleWidth);
		lp.height = (int) Math.ceil(dh * mVideoHeight / mVideoVisibleHeight);
		surface.setLayoutParams(lp);
		lp = surfaceFrame.getLayoutParams();
		lp.width = (int) Math.floor(dw);
		lp.height = (int) Math.floor(dh);
		surfaceFrame.setLayoutParams(lp);
		// Redraws the surface at its new size.
		surface.invalidate();
	}

	private View mFullControlView;
	private View mSmallControlView;

	/**
	 * onConnected stores the service and retries startPlayback with mUri. onDisconnected restores
	 * full volume, undoing the mute or stored level set in loadMedia. It then stops the media,
	 * drops mCallback and clears the started flag so a new connection can load again.
	 */
	PlaybackService.Client.Callback mClientCallback = new PlaybackService.Client.Callback() {
		@Override
		public void onConnected(PlaybackService service) {
			mService = service;
			GLogger.e("cxy", "cxytestplayer:videoplay:onConnected");

			startPlayback(mUri);
		}

		@Override
		public void onDisconnected() {
			if (mService != null) {
				mService.setVolume(AUDIO_MAXVOLUME, AUDIO_MAXVOLUME);
				mService.stop();
				mService.removeCallback(mCallback);
				mPlaybackStarted = false;
			}
			mService = null;
			GLogger.e("cxy", "cxytestplayer:onDisconnected");
		}
	};

	/**
	 * Volume applied to both channels when the service disconnects.
	 */
	private static final float AUDIO_MAXVOLUME = 1.0f;

	/**
	 * Set only by playUri; the play button reads it.
	 */
	MovieDetailModel movieDetailModel;

	@Override
	public void playUri(MovieDetailModel movieDetailModel) {
		if (movieDetailModel != null
				&& !StringUtils.isEmpty(movieDetailModel.contentUrl)) {
			this.movieDetailModel = movieDetailModel;
			Uri cover = Uri.parse(NetworkUtils
					.processUrl(movieDetailModel.imageUrl));
			mPicImage.setImageURI(cover);
			RailfiUtils.setVisibility(mSmallAdLayout, View.GONE);
		}
	}
}
