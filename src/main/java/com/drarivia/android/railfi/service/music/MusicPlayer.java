/*
 * Keeps one process-wide music controller that drives a bound PlaybackService through a playlist
 * and reports its state to registered FromPlayerControl listeners. VLCPlayer's client callback
 * sets or clears mService on connect and disconnect, and play, stop, pause and resume each check
 * that field first. A caller stores a list with setCurrPlayList, then play(model) or play() loads
 * the item's processed URL into the service and attaches mServiceCallback. That callback's events
 * report progress, move on at the end of a track according to the mode, and stop on error. State
 * changes go through changePlayStat so listeners hear of them, and a new listener gets a full
 * snapshot when it registers.
 */
package com.drarivia.android.railfi.service.music;

import static com.drarivia.android.railfi.service.music.PlayerInterface.PLAY_MODE_LOOP;
import static com.drarivia.android.railfi.service.music.PlayerInterface.PLAY_STAT_PAUSED;
import static com.drarivia.android.railfi.service.music.PlayerInterface.PLAY_STAT_PLAYING;
import static com.drarivia.android.railfi.service.music.PlayerInterface.PLAY_STAT_STOPED;

import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.model.MusicPlayerItemModel;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.mediaplayer.MediaEvent;
import com.drarivia.android.railfi.service.music.PlayerInterface.FromPlayerControl;
import com.drarivia.android.railfi.service.music.PlayerInterface.ToPlayerControl;
import com.drarivia.android.railfi.service.vlc.PlaybackService;
import com.drarivia.android.railfi.service.vlc.VLCPlayer;

import java.util.ArrayList;

public class MusicPlayer implements ToPlayerControl {

    //播放模式
    private int mCurrPlayMode = PLAY_MODE_LOOP;
    //播放状态
    private int mCurrPlayStat = PLAY_STAT_STOPED;
    //当前播放列表
    private ArrayList<MusicPlayerItemModel> mPlayList;
    //当前播放实体
    private MusicPlayerItemModel mCurrentPlayItem;
    //当前播放 下标
    private int mCurrPlayingIndex = -1;

    private static MusicPlayer sInstance;
    private static Object sLock = new Object();

    /**
     * Null while no service is connected; only mClientCallback assigns it.
     */
    PlaybackService mService;
    /**
     * Keeps mService in step with the connection and tells every listener whether a service is now
     * available.
     */
    PlaybackService.Client.Callback mClientCallback = new PlaybackService.Client.Callback() {

        @Override
        public void onDisconnected() {
            mService = null;
            serviceChanged();
        }

        @Override
        public void onConnected(PlaybackService service) {
            mService = service;
            serviceChanged();
        }
    };

    /**
     * Listeners are called in registration order by each notify loop below.
     */
    ArrayList<FromPlayerControl> mMusicCallbacks = new ArrayList<>();

    private MusicPlayer() {
        // Registration happens once, here, because the constructor runs only for the single
        // instance.
        VLCPlayer.getInstance().registerClientCallback(mClientCallback);
    }

    /**
     * The first call creates the instance inside the lock; the second null check stops two threads
     * that both passed the outer check from creating two instances.
     */
    public static MusicPlayer getInstance() {

        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new MusicPlayer();
                }
            }
        }

        return sInstance;

    }

    private void serviceChanged() {

        boolean connected = false;

        if (mService != null) {
            connected = true;
        }

        for (FromPlayerControl item : mMusicCallbacks) {
            if (item != null) {
                item.serviceChanged(connected);

            }
        }

    }

    public void registCallback(FromPlayerControl callback) {
        // Duplicates are rejected by contains, which compares with equals, so a listener
        // registered twice is called only once per event.
        if (callback != null && !mMusicCallbacks.contains(callback)) {
            mMusicCallbacks.add(callback);
            // Gives the new listener the current state at once rather than waiting for the next
            // change.
            notifyAllMethodCallback(callback);
        }
    }

    public void unRegistCallback(FromPlayerControl callback) {
        mMusicCallbacks.remove(callback);
    }

    private void notifyAllMethodCallback(FromPlayerControl callback) {

        if (callback != null) {
            callback.playStatChanged(getCurrPlayStat());
            callback.modeChg(getCurrMode());
            callback.nowPlayItem(mCurrentPlayItem);

            callback.serviceChanged(mService != null);

            if (mService != null) {
                callback.process(mService.getTime(), mService.getLength());
            } else {
                // With no service there is no real position, so this reports 0 out of a nonzero
                // total of 1.
                callback.process(0, 1);
            }

        }

    }

    @Override
    public int getCurrPlayStat() {
        return mCurrPlayStat;
    }

    @Override
    public MusicPlayerItemModel getCurrPlayItem() {
        return mCurrentPlayItem;
    }

    @Override
    public ArrayList<MusicPlayerItemModel> getCurrPlayList() {
        return mPlayList;
    }

    @Override
    public void setCurrPlayList(ArrayList<MusicPlayerItemModel> playList) {

        // Null or empty lists are rejected here, so play(), playNextOne and playPreOne never start
        // from an empty stored list; the index and current item are left as they are.
        if (playList == null || playList.isEmpty()) {
            throw new RuntimeException("list can not be empty");
        }

        mPlayList = playList;

    }

    @Override
    public int getCurrPlayIndex() {
        return mCurrPlayingIndex;
    }


    @Override
    public void playNextOne() {
        // Wraps to the start: with 3 items and index 2, the index becomes 3, which is at least 3,
        // so it goes to 0; an index of -1 becomes 0.
        if (++mCurrPlayingIndex >= mPlayList.size())
            mCurrPlayingIndex = 0;

        play(mPlayList.get(mCurrPlayingIndex));
    }

    @Override
    public void playPreOne() {
        // Wraps to the end: with 3 items and index 0, the index becomes -1, so it is set to 2.
        if (--mCurrPlayingIndex < 0)
            mCurrPlayingIndex = mPlayList.size() - 1;

        play(mPlayList.get(mCurrPlayingIndex));
    }

    @Override
    public boolean play(MusicPlayerItemModel model) {

        boolean result = false;

        // Returns false for a null model or an empty id, after showing a toast, and while no
        // service is bound; nothing else changes then.
        if (model == null) {
            RailfiApplication.sInstance.showToast("播放时传入对象为空");
        } else if (StringUtils.isEmpty(model.id)) {
            RailfiApplication.sInstance.showToast("播放时传入的id为空");
        } else if (mService != null) {

            // The state changes to playing before mCurrentPlayItem is updated, so listeners
            // reacting to that change still read the previous item.
            innerPlay(NetworkUtils.processUrl(model.contentUrl));
            changePlayStat(PLAY_STAT_PLAYING);
            mCurrentPlayItem = model;
            mCurrPlayingIndex = mPlayList.indexOf(model);
            for (FromPlayerControl item : mMusicCallbacks) {
                item.nowPlayItem(model);
            }

            result = true;

        }

        return result;

    }

    public boolean play() {
        // Short-circuits so play(model) is reached only when a first item exists; it returns false
        // otherwise.
        return mPlayList != null && !mPlayList.isEmpty() && play(mPlayList.get(0));
    }

    @Override
    public boolean stop() {
        // Removing mServiceCallback means no later end-of-track event starts the next item; the
        // state becomes stopped and true is returned even when no service is bound.
        if (mService != null) {
            mService.stop();
            mService.removeCallback(mServiceCallback);
        }

        changePlayStat(PLAY_STAT_STOPED);
        return true;
    }

    @Override
    public boolean pause() {

        boolean result = false;

        // Returns false with no state change when no service is bound or the media cannot be
        // paused; if the media is pausable but not playing, only the state is marked paused.
        if (mService != null && mService.isPausable()) {

            if (mService.isPlaying()) {
                mService.pause();
            }

            changePlayStat(PLAY_STAT_PAUSED);

            result = true;

        }

        return result;
    }

    @Override
    public boolean resume() {
        boolean result = false;

        // Returns true whenever a service is bound: it calls play on the service only when the
        // media is not already playing, and in both cases marks the state as playing.
        if (mService != null) {
            if (mService.isPlaying()) {
                changePlayStat(PLAY_STAT_PLAYING);

                result = true;
            } else {
                mService.play();
                changePlayStat(PLAY_STAT_PLAYING);

                result = true;
            }
        }

        return result;
    }

    @Override
    public void chgToMode(int mode) {
        // Any int is stored without checks, and listeners are not told here; modeChg is sent only
        // when a listener registers.
        mCurrPlayMode = mode;
    }

    @Override
    public int getCurrMode() {
        return mCurrPlayMode;
    }

    PlaybackService.Callback mServiceCallback = new PlaybackService.Callback() {

        boolean mIsEndReached = false;

        @Override
        public void onMediaPlayerEvent(MediaEvent event) {

            switch (event.mType) {
                case MediaEvent.OPENING:
                    GLogger.e("cxy", "                case MediaPlayer.Event.Opening:\n:");
                    break;
                case MediaEvent.PLAYING:
                    GLogger.e("cxy", "                case MediaPlayer.Event.Playing:\n");
                    break;
                case MediaEvent.PAUSED:
                    GLogger.e("cxy", "                case MediaPlayer.Event.Paused:\n");
                    break;
                case MediaEvent.STOPPED:
                    GLogger.e("cxy", "                case MediaPlayer.Event.Stopped:\n");
                    mIsEndReached = false;
                    break;
                case MediaEvent.TIMECHANGED:
                    // 播放进度变化
                    if (mMusicCallbacks != null)
                        for (FromPlayerControl item : mMusicCallbacks) {
                            // Forwards the service's time and length to every listener on each
                            // time change.
                            item.process(mService.getTime(), mService.getLength());
                        }

                    break;
                case MediaEvent.ENDREACHED:
                    GLogger.e("cxy", "case MediaPlayer.Event.EndReached:\n");

                    mIsEndReached = true;
                    // LOOP and RANDOM both move to the next index, wrapping to 0 after the last
                    // item; SINGLE replays the current item; any other mode value leaves playback
                    // ended.
                    switch (mCurrPlayMode) {
                        case PlayerInterface.PLAY_MODE_LOOP://列表循环
                        case PlayerInterface.PLAY_MODE_RANDOM:
                            playNextOne();
                            break;
                        case PlayerInterface.PLAY_MODE_SINGLE:
                            play(mCurrentPlayItem);
                            break;
                    }
                    break;
                case MediaEvent.ENCOUNTEREDERROR:
                    GLogger.e("cxy", "                case MediaPlayer.Event.EncounteredError:\n");
                    // An error goes through stop(), which detaches this callback and marks the
                    // state stopped.
                    stop();
                    break;
                default:
                    break;
            }
        }
    };

    private void innerPlay(String url) {

        // Stops the current media before starting the new URL so only one item plays at a time.
        mService.stop();

        mService.play(
                url
                , null
        );

        // Attached on every play; stop() and destroy() are the calls that detach it.
        mService.addCallback(mServiceCallback);

    }

    private void changePlayStat(int playStat) {

        // The field is set before listeners are called, so a listener that calls getCurrPlayStat
        // sees the new state.
        mCurrPlayStat = playStat;

        for (FromPlayerControl item : mMusicCallbacks) {
            item.playStatChanged(playStat);
        }
    }

    public void destroy() {
        // Clears all listeners and the stored list, which is the caller's list object, and resets
        // the index. The service's events stop driving the emptied list. The mode, state, current
        // item and VLCPlayer registration stay.
        if (mMusicCallbacks != null) {
            mMusicCallbacks.clear();
        }
        if (mService != null) {
            mService.removeCallback(mServiceCallback);
        }

        if (mPlayList != null)
            mPlayList.clear();

        mCurrPlayingIndex = -1;
    }

}
