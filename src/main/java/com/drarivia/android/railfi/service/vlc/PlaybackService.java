/*
 * Runs one Android MediaPlayer inside a bound service that clients reach through Client, which
 * starts and binds the service and passes the PlaybackService to its Callback through LocalBinder.
 * play(Uri, SurfaceView) resets the player, sets the data source, takes audio focus and prepares
 * asynchronously. The prepared listener then seeks to any saved position, sizes the surface and
 * calls play() to start. Player listeners, pause() and play() turn player activity into MediaEvent
 * objects sent through mMediaPlayerListener, which handles the wake lock and then passes each
 * event to the registered Callbacks. mCurrState tracks the player lifecycle and decides which
 * calls take effect, while a handler loop, a phone-call listener and an audio-focus listener send
 * progress ticks and pause or resume playback.
 */
package com.drarivia.android.railfi.service.vlc;

import android.annotation.TargetApi;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.support.annotation.FloatRange;
import android.support.annotation.MainThread;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.drarivia.android.library.common.ExceptionUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.service.mediaplayer.MediaEvent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class PlaybackService extends Service {
    /**
     * When focus is lost with ducking allowed, both channels are set to DEFAULT_VOLUME / (float)
     * MAX_VOLUME, which is 36 / 100 = 0.36.
     */
    public static final int MAX_VOLUME = 100;
    public static final int DEFAULT_VOLUME = 36;
    private static final String TAG = "VLC/PlaybackService";
    /**
     * isInPlaybackState accepts only PREPARED, PLAYING and PAUSED, so these values decide when the
     * player may be started, paused or queried.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    /**
     * Delay in milliseconds between runs of EventRunnable.
     */
    private static final int TIME_DURATION = 500;
    private final IBinder mBinder = new LocalBinder();
    /**
     * Receivers of every MediaEvent. addCallback refuses duplicates, and stop() empties the list,
     * so clients must add themselves again after a stop.
     */
    private final ArrayList<Callback> mCallbacks = new ArrayList<>();
    /**
     * The last URI given to play(Uri, SurfaceView). play() does nothing while it is null.
     */
    Uri mUrl = null;
    int mPhoneEvents = PhoneStateListener.LISTEN_CALL_STATE;
    private int mCurrState = STATE_IDLE;
    private int mSurfaceWidth;
    private int mSurfaceHeight;
    /**
     * Volatile so that a surface set from one thread is seen by the player listeners that read it.
     */
    volatile SurfaceView mSurfaceView;
    /**
     * The single player. stop() sets it to null, and newMediaPlayer creates a replacement on the
     * next play(Uri, SurfaceView).
     */
    private MediaPlayer mMediaPlayer;
    private Handler mHandler = new Handler();
    /**
     * Keeps EventRunnable re-posting itself. It is set in onCreate and cleared in onDestroy.
     */
    private boolean mIsEventOn = false;
    private boolean mParsed = false;
    /**
     * mSeekable and mPausable become true only in onPrepared, and play(Uri, SurfaceView) resets
     * both to false, so seeking and pausing are ignored while a source prepares.
     */
    private boolean mSeekable = false;
    private boolean mPausable = false;
    private boolean mIsAudioTrack = false;
    private boolean mHasHdmiAudio = false;
    /**
     * 0 means no session yet. The first player's session id is stored here and given to later
     * players so the session stays the same.
     */
    private int mAudioSession;
    private PowerManager.WakeLock mWakeLock;

    /**
     * Works only with the LocalBinder this service returns from onBind. Any other IBinder makes
     * the cast throw ClassCastException.
     */
    public static PlaybackService getService(IBinder binder) {
        LocalBinder localBinder = (LocalBinder) binder;
        return localBinder.getService();
    }

    /**
     * Returns the existing player after reset(), which puts it back in the idle state but keeps
     * its listeners. A new player is created and wired only when none exists, and only that branch
     * sets mCurrState to IDLE.
     */
    private MediaPlayer newMediaPlayer() {
        GLogger.e("dbg","mediaPlayerTest:newMediaPlayer:"+ExceptionUtils.getStack(new Exception()));
        GLogger.e("dbg","mediaPlayerTest:newMediaPlayer:mMediaPlayer != null"+(mMediaPlayer != null));
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            return mMediaPlayer;
        }
        // 获取播放软件的当前AudioFocus音频焦点
        ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(null, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        mMediaPlayer = new MediaPlayer();
        // 更新音效模式
        if (mAudioSession != 0) {
            mMediaPlayer.setAudioSessionId(mAudioSession);
        } else {
            //返回音频会话ID
            mAudioSession = mMediaPlayer.getAudioSessionId();
        }
        // 准备监听
        mMediaPlayer.setOnPreparedListener(mPreparedListener);
        mMediaPlayer.setOnVideoSizeChangedListener(mSizeChangedListener);
        mMediaPlayer.setOnCompletionListener(mCompletionListener);
        mMediaPlayer.setOnErrorListener(mErrorListener);
        mMediaPlayer.setOnInfoListener(mInfoListener);
        mMediaPlayer.setOnBufferingUpdateListener(mBufferingUpdateListener);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        //保持屏幕开启状态
        mMediaPlayer.setScreenOnWhilePlaying(true);
        mCurrState = STATE_IDLE;
        return mMediaPlayer;
    }

    private boolean isInPlaybackState() {
        return mMediaPlayer != null &&
                mCurrState != STATE_ERROR &&
                mCurrState != STATE_IDLE &&
                mCurrState != STATE_PREPARING &&
                mCurrState != STATE_PLAYBACK_COMPLETED;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // A partial wake lock keeps the CPU running, not the screen. It is acquired on PLAYING
        // and released on PAUSED, STOPPED, ENDREACHED and ENCOUNTEREDERROR, and by stop().
        mWakeLock = ((PowerManager) RailfiApplication.getAppContext().getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG);
        // The player is created when the service is created, so it exists in the IDLE state before
        // any client calls play.
        mMediaPlayer = newMediaPlayer();
        mIsEventOn = true;
        // Starts the progress-tick loop. It keeps running, sending nothing, until the state
        // reaches PLAYING.
        mHandler.postDelayed(new EventRunnable(), TIME_DURATION);
        // Must run before tm.listen, because mPhoneStateListener stays null until this call builds
        // it.
        initPhoneListener();
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        tm.listen(mPhoneStateListener, mPhoneEvents);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // stop() drops audio focus, clears the callbacks, releases the player and sets
        // mMediaPlayer to null.
        stop();
        if (mWakeLock.isHeld())
            mWakeLock.release();
        // 释放播放器资源
        if (mMediaPlayer != null)
            mMediaPlayer.release();
        mIsEventOn = false;
        TelephonyManager tm = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        // LISTEN_NONE unregisters the call-state listener that onCreate registered.
        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @TargetApi(Build.VERSION_CODES.FROYO)
    private void changeAudioFocusFroyoOrLater(boolean acquire) {
        final AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (am != null) {
            if (acquire) {
                if (!mHasAudioFocus) {
                    final int result = am.requestAudioFocus(mAudioFocusListener, AudioManager.STREAM_MUSIC,
                            AudioManager.AUDIOFOCUS_GAIN);
                    if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                        // The parameter string is sent only after focus is granted, and its false
                        // form is sent only when focus is abandoned.
                        am.setParameters("bgm_state=true;");
                        mHasAudioFocus = true;
                    }
                }
            } else {
                if (mHasAudioFocus) {
                    am.abandonAudioFocus(mAudioFocusListener);
                    am.setParameters("bgm_state=false;");
                    mHasAudioFocus = false;
                }
            }
        }
    }

    private void changeAudioFocus(boolean acquire) {
        changeAudioFocusFroyoOrLater(acquire);
    }

    @MainThread
    public void pause() {
        if (isInPlaybackState()) {
            if (mPausable) {
                mMediaPlayer.pause();
                mCurrState = STATE_PAUSED;
                MediaEvent event = new MediaEvent(MediaEvent.PAUSED);
                mMediaPlayerListener.onMediaPlayerEvent(event);
            }
        }
    }

    @MainThread
    public void play(String url, SurfaceView surfaceView) {
        Uri uri = Uri.parse(url);
        play(uri, surfaceView);
    }

    @MainThread
    public void play(Uri url, SurfaceView surfaceView) {
        mUrl = url;
        mParsed = false;
        mPausable = false;
        mSeekable = false;
        mCurrPosition = 0;
        // The return value is not needed because newMediaPlayer also stores the player in
        // mMediaPlayer.
        newMediaPlayer();
        try {
            if (mAudioSession != 0) {
                mMediaPlayer.setAudioSessionId(mAudioSession);
            } else {
                mAudioSession = mMediaPlayer.getAudioSessionId();
            }
            mMediaPlayer.setDataSource(mUrl.toString());
            // The surface is stored only after the data source is accepted. play() attaches it
            // later when playback starts.
            mSurfaceView = surfaceView;
        } catch (IOException e) {
            // The player stays idle, so it is not prepared; listeners get the error event.
            mCurrState = STATE_ERROR;
            e.printStackTrace();
            mMediaPlayerListener.onMediaPlayerEvent(new MediaEvent(MediaEvent.ENCOUNTEREDERROR));
            return;
        }
        changeAudioFocus(true);
        mCurrState = STATE_PREPARING;
        // Returns at once. The work continues in mPreparedListener, which calls play(), or in
        // mErrorListener.
        mMediaPlayer.prepareAsync();
        MediaEvent event = new MediaEvent(MediaEvent.BUFFERING_START);
        mMediaPlayerListener.onMediaPlayerEvent(event);
    }

    @MainThread
    public void play() {
        if (mUrl != null && mCurrState != STATE_PLAYING && isInPlaybackState()) {
            if (mSurfaceView != null) {
                mMediaPlayer.setDisplay(mSurfaceView.getHolder());
            } else {
                mMediaPlayer.setDisplay(null);
            }
            GLogger.e("dbg","seeMediaError:play()");
            mMediaPlayer.start();
            MediaEvent event = new MediaEvent(MediaEvent.PLAYING);
            // The PLAYING event goes out before mCurrState changes, and it acquires the wake lock.
            mMediaPlayerListener.onMediaPlayerEvent(event);
            mCurrState = STATE_PLAYING;
        }
    }

    @MainThread
    public void stop() {
        if (mMediaPlayer != null) {
            changeAudioFocus(false);
            if (mSurfaceView != null)
                mSurfaceView.setKeepScreenOn(false);
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mCallbacks.clear();
            mCurrPosition = 0;
            mMediaPlayer = null;
            mCurrState = STATE_IDLE;
            if (mWakeLock.isHeld())
                mWakeLock.release();
        }
    }

    @MainThread
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @MainThread
    public boolean isSeekable() {
        return mSeekable;
    }

    @MainThread
    public boolean isPausable() {
        return mPausable;
    }

    @MainThread
    public synchronized void addCallback(PlaybackService.Callback cb) {
        if (mCallbacks != null && !mCallbacks.contains(cb))
            mCallbacks.add(cb);
    }

    @MainThread
    public synchronized void removeCallback(PlaybackService.Callback cb) {
        if (mCallbacks != null)
            mCallbacks.remove(cb);
    }

    @MainThread
    public int getTime() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    @MainThread
    public void setTime(int time) {
        if (mSeekable) {
            if (mMediaPlayer != null) {
                mCurrPosition = time;
                mMediaPlayer.seekTo(time);
            }
        }
    }

    @MainThread
    public int getLength() {
        if (isInPlaybackState()) {
            int duration = mMediaPlayer.getDuration();
            return duration == 0 ? 1 : duration;
        }
        return 1;
    }

    /**
     * Updated in onPrepared and on each size change, and 0 until the first of these.
     */
    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    @MainThread
    public void setVolume(@FloatRange(from = 0, to = 1) float left, @FloatRange(from = 0, to = 1) float right) {
        GLogger.e("dbg", "testVolume:left:" + left + ":right:" + right);
        if (mMediaPlayer != null)
            mMediaPlayer.setVolume(left, right);
    }

    /**
     * 设置视频显示用的SurfaceView
     * 
     * @param surfaceView
     *            视频显示的surface
     */
    @MainThread
    public void setSurfaceView(SurfaceView surfaceView) {
        mSurfaceView = surfaceView;
    }

    /**
     * Manages one client's connection to the service. connect() starts and binds it, and
     * disconnect() unbinds it.
     */
    public static class Client {
        public static final String TAG = "PlaybackService.Client";
        private boolean mBound = false;
        private final Context mContext;
        private final Callback mCallback;
        private final ServiceConnection mServiceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                Log.d(TAG, "Service Connected");
                // The check on mBound stops onConnected from firing for a connection that arrives
                // after disconnect().
                if (mBound) {
                    PlaybackService service = PlaybackService.getService(binder);
                    GLogger.e("dbg", "testPlayerService:mServiceConnection:service==null");
                    if (service != null && mCallback != null) {
                        GLogger.e("dbg", "testPlayerService:mServiceConnection");
                        mCallback.onConnected(service);
                    }
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                Log.d(TAG, "Service Disconnected");
                if (mCallback != null) {
                    mCallback.onDisconnected();
                }
            }
        };

        @MainThread
        public interface Callback {
            void onConnected(PlaybackService service);

            void onDisconnected();
        }

        public Client(Context context, Callback callback) {
            // Both arguments are required because the connection callbacks use them without
            // further checks.
            if (context == null || callback == null) {
                throw new IllegalArgumentException("Context and mCallback can't be null");
            }
            mContext = context;
            mCallback = callback;
        }

        private static Intent getServiceIntent(Context context) {
            return context == null ? null : new Intent(context, PlaybackService.class);
        }

        private static void startService(Context context) {
            if (context != null)
                context.startService(getServiceIntent(context));
        }

        private static void stopService(Context context) {
            if (context != null)
                context.stopService(getServiceIntent(context));
        }

        /**
         * Stops the service and then starts it again. While clients are still bound with
         * BIND_AUTO_CREATE, Android keeps the running instance instead of destroying it.
         */
        public static void restartService(Context context) {
            if (context != null) {
                stopService(context);
                startService(context);
            }
        }

        @MainThread
        public void connect() {
            if (mBound)
                throw new IllegalStateException("already connected");

            if (mContext != null) {
                startService(mContext);
                mBound = mContext.bindService(getServiceIntent(mContext), mServiceConnection, Context.BIND_AUTO_CREATE);
            }
        }

        @MainThread
        public void disconnect() {
            // mBound is cleared before unbinding so that any later onServiceConnected is ignored.
            if (mBound && mContext != null) {
                mBound = false;
                mContext.unbindService(mServiceConnection);
            }
        }
    }

    /**
     * Receives every MediaEvent through mMediaPlayerListener, and TIMECHANGED directly from
     * EventRunnable.
     */
    public interface Callback {
        void onMediaPlayerEvent(MediaEvent event);
    }

    int mVideoWidth;
    int mVideoHeight;

    /**
     * Reads the size from the player rather than from the arguments. It fixes the surface size
     * only when both sides are nonzero, so an audio-only source leaves the surface alone, but
     * VIDEO_SIZE_CHANGE is sent either way.
     */
    MediaPlayer.OnVideoSizeChangedListener mSizeChangedListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            SurfaceHolder surfaceHolder = null;
            if (mSurfaceView != null)
                surfaceHolder = mSurfaceView.getHolder();
            if (mVideoWidth != 0 && mVideoHeight != 0 && surfaceHolder != null) {
                surfaceHolder.setFixedSize(mVideoWidth, mVideoHeight);
                mSurfaceView.requestLayout();
            }
            if (mMediaPlayerListener != null) {
                MediaEvent event = new MediaEvent(MediaEvent.VIDEO_SIZE_CHANGE);
                mMediaPlayerListener.onMediaPlayerEvent(event);
            }

        }
    };
    /**
     * The one place where player events are handled. It updates the wake lock first and then
     * passes the event to every registered Callback.
     */
    private final PlaybackService.Callback mMediaPlayerListener = new PlaybackService.Callback() {
        @Override
        public void onMediaPlayerEvent(MediaEvent event) {
            // PAUSED, STOPPED and ENDREACHED fall through to ENCOUNTEREDERROR. Each step releases
            // only if the lock is held, so passing through several of them releases once. Only
            // PLAYING acquires the lock.
            switch (event.mType) {
            case MediaEvent.PLAYING:
                if (!mWakeLock.isHeld())
                    mWakeLock.acquire();
                break;
            case MediaEvent.PAUSED:
                if (mWakeLock.isHeld())
                    mWakeLock.release();
            case MediaEvent.STOPPED:
                if (mWakeLock.isHeld())
                    mWakeLock.release();
            case MediaEvent.ENDREACHED:
                if (mWakeLock.isHeld())
                    mWakeLock.release();
            case MediaEvent.ENCOUNTEREDERROR:
                if (mWakeLock.isHeld())
                    mWakeLock.release();
                break;
            default:
                break;
            }
            // The loop runs over a copy, so a callback that adds or removes callbacks while the
            // event is delivered does not cause a ConcurrentModificationException.
            Iterator c = new ArrayList<>(mCallbacks).iterator();
            while (c.hasNext()) {
                PlaybackService.Callback callback = (PlaybackService.Callback) c.next();
                callback.onMediaPlayerEvent(event);
            }

        }
    };

    /**
     * Gives bound clients in the same process direct access to this service instance.
     */
    private class LocalBinder extends Binder {
        PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    /**
     * True only between a granted focus request and the matching abandon in
     * changeAudioFocusFroyoOrLater.
     */
    private boolean mHasAudioFocus = false;
    // 当前播放的position
    private int mCurrPosition = 0;
    // 音效焦点状态监听器
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        // The loss flags record which kind of transient loss happened, so that AUDIOFOCUS_GAIN
        // undoes only that kind.
        private boolean mLossTransient = false;
        private boolean mLossTransientCanDuck = false;

        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
            //长期损失audiofocus
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.i(TAG, "AUDIOFOCUS_LOSS");
                // stop() calls changeAudioFocus(false) again, but the mHasAudioFocus check makes
                // that second call do nothing.
                changeAudioFocus(false);
                stop();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                // Ducking applies only while the player is playing. Otherwise the flag stays false
                // and a later gain leaves the volume unchanged.
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mMediaPlayer.setVolume(PlaybackService.DEFAULT_VOLUME / (float) MAX_VOLUME,
                            PlaybackService.DEFAULT_VOLUME / (float) MAX_VOLUME);
                    mLossTransientCanDuck = true;
                }
                break;
                //瞬时失去audiofocus
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                Log.i(TAG, "AUDIOFOCUS_LOSS_TRANSIENT");
                if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                    mLossTransient = true;
                    // Kept so that play() resumes at focus gain, from this point.
                    mCurrPosition = mMediaPlayer.getCurrentPosition();
                    mMediaPlayer.pause();
                    // Setting PAUSED, not PLAYING, lets play() pass its state checks when focus
                    // comes back.
                    mCurrState = STATE_PAUSED;
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.i(TAG, "AUDIOFOCUS_GAIN: " + mLossTransientCanDuck + ", " + mLossTransient);
                if (mMediaPlayer != null) {
                    if (mLossTransientCanDuck) {
                        //更新播放音量
                        mMediaPlayer.setVolume(MAX_VOLUME, MAX_VOLUME);
                        mLossTransientCanDuck = false;
                    }
                    if (mLossTransient) {
                        //播放重新开始播放地方
                        mMediaPlayer.seekTo(mCurrPosition);
                        play();
                        mLossTransient = false;
                    }
                }
                break;
            }
        }
    };

    MediaPlayer.OnPreparedListener mPreparedListener = new MediaPlayer.OnPreparedListener() {
        // Sets PREPARED and the seek and pause flags first, so that setTime and play() called
        // below pass their checks. It then sends PREPARED and BUFFERING_COMPLETE, sizes the
        // surface and starts playback.
        public void onPrepared(MediaPlayer mp) {
            mPausable = true;
            mSeekable = true;
            mCurrState = STATE_PREPARED;
            GLogger.e("dbg", "testMediaPlayer:mPreparedListener:");
            if (PlaybackService.this.mMediaPlayerListener != null) {
                MediaEvent event = new MediaEvent(MediaEvent.PREPARED);
                PlaybackService.this.mMediaPlayerListener.onMediaPlayerEvent(event);
                MediaEvent mediaEvent = new MediaEvent(MediaEvent.BUFFERING_COMPLETE);
                PlaybackService.this.mMediaPlayerListener.onMediaPlayerEvent(mediaEvent);
            }

            mVideoWidth = mp.getVideoWidth();
            mVideoHeight = mp.getVideoHeight();
            // 跳转播放位置
            int seekToPosition = mCurrPosition;
            // After play(Uri, SurfaceView) the value is 0 and no seek happens. A nonzero value,
            // such as 15000, is applied through setTime, which now works because mSeekable was
            // just set.
            if (seekToPosition != 0) {
                PlaybackService.this.setTime(mCurrPosition);
            }

            if (mVideoWidth != 0 && mVideoHeight != 0) {
                if (PlaybackService.this.mSurfaceView != null) {
                    if (PlaybackService.this.mSurfaceView.getHolder() != null) {
                        SurfaceHolder holder = PlaybackService.this.mSurfaceView.getHolder();
                        holder.setFixedSize(mVideoWidth, mVideoHeight);
                    }
                }
            }
            GLogger.e("dbg","seeMediaError:mPreparedListener:play()");
            // Preparing always leads straight into playback, so callers of play(Uri, SurfaceView)
            // never call start themselves.
            PlaybackService.this.play();
        }
    };

    private MediaPlayer.OnCompletionListener mCompletionListener = new MediaPlayer.OnCompletionListener() {
        // Once the state is PLAYBACK_COMPLETED, isInPlaybackState is false, so play(), pause() and
        // getTime() do nothing until a new source is loaded.
        public void onCompletion(MediaPlayer mp) {
            if (PlaybackService.this.mMediaPlayerListener != null) {
                MediaEvent event = new MediaEvent(MediaEvent.ENDREACHED);
                PlaybackService.this.mMediaPlayerListener.onMediaPlayerEvent(event);
                mCurrState = STATE_PLAYBACK_COMPLETED;
            }
        }
    };

    private MediaPlayer.OnInfoListener mInfoListener = new MediaPlayer.OnInfoListener() {
        // Returns true only for the two buffering codes it maps to events. All other info codes
        // are reported as not handled.
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            boolean handled = false;
            if (PlaybackService.this.mMediaPlayerListener != null) {
                switch (what) {
                    case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                        GLogger.e("dbg", "testMediaPlayer:MEDIA_INFO_BUFFERING_START:");
                        Log.d("dbg", "onInfo MediaPlayer.MEDIA_INFO_BUFFERING_START");
                        // Buffering start and end reuse the BUFFERING_START and BUFFERING_COMPLETE
                        // events that play(Uri) and onPrepared send, so listeners see the same
                        // pair for the first load and for rebuffering.
                        MediaEvent startEvent = new MediaEvent(MediaEvent.BUFFERING_START);
                        PlaybackService.this.mMediaPlayerListener.onMediaPlayerEvent(startEvent);
                        handled = true;
                        break;
                    case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                        GLogger.e("dbg", "testMediaPlayer:MEDIA_INFO_BUFFERING_END:");
                        Log.d("dbg", "onInfo MediaPlayer.MEDIA_INFO_BUFFERING_END");
                        MediaEvent endEvent = new MediaEvent(MediaEvent.BUFFERING_COMPLETE);
                        PlaybackService.this.mMediaPlayerListener.onMediaPlayerEvent(endEvent);
                        handled = true;
                        break;
                    default:
                }
            }
            return handled;
        }
    };

    private MediaPlayer.OnErrorListener mErrorListener = new MediaPlayer.OnErrorListener() {
        // Returning true tells MediaPlayer the error is handled, so it does not go on to call the
        // completion listener. The ERROR state then blocks play(), pause() and getTime() until a
        // new source is loaded.
        public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
            Log.d(TAG, "Error: " + framework_err + "," + impl_err);
            if (PlaybackService.this.mMediaPlayerListener != null) {
                mCurrState = STATE_ERROR;
                MediaEvent event = new MediaEvent(MediaEvent.ENCOUNTEREDERROR);
                PlaybackService.this.mMediaPlayerListener.onMediaPlayerEvent(event);
            }

            return true;
        }
    };

    private MediaPlayer.OnBufferingUpdateListener mBufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        // The MediaEvent carries only its type, and the percent value appears only in the log.
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            GLogger.e("dbg", "testMediaPlayer:percent:" + percent);
            if (PlaybackService.this.mMediaPlayerListener != null) {
                MediaEvent event = new MediaEvent(MediaEvent.BUFFERING_PERCENT);
                PlaybackService.this.mMediaPlayerListener.onMediaPlayerEvent(event);
            }

        }
    };

    PhoneStateListener mPhoneStateListener;

    /**
     * Acts only in PREPARED, PLAYING or PAUSED. Ringing or an active call pauses playback, and a
     * return to idle calls play(). That also resumes a player paused by other means, since PAUSED
     * passes play()'s checks.
     */
    private void initPhoneListener() {
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (isInPlaybackState()) {
                    switch (state) {
                        case TelephonyManager.CALL_STATE_IDLE:
                            play();
                            break;
                        case TelephonyManager.CALL_STATE_OFFHOOK:
                        case TelephonyManager.CALL_STATE_RINGING:
                            pause();
                            break;
                        default:
                            break;
                    }
                }
            }
        };
    }

    // 播放中定时通知进度
    private class EventRunnable implements Runnable {
        @Override
        public void run() {
            // Re-posts itself every TIME_DURATION ms (500 ms, about two ticks a second) until
            // onDestroy clears mIsEventOn; the next run then stops the loop. TIMECHANGED is sent
            // only in STATE_PLAYING and goes straight to mCallbacks, skipping the wake-lock
            // switch.
            if (mIsEventOn) {
                if (mMediaPlayer != null
                        && mCurrState == STATE_PLAYING) {
                    MediaEvent event = new MediaEvent(MediaEvent.TIMECHANGED);
                    // Loops over the live list, not a copy, so a callback must not add or remove
                    // callbacks while it handles TIMECHANGED.
                    for (Callback callback : mCallbacks) {
                        callback.onMediaPlayerEvent(event);
                    }
                }
                if (mHandler != null) {
                    mHandler.postDelayed(this, TIME_DURATION);
                }
            }
        }
    }
}
