/*
 * Process-wide mediator between a VideoPlayFragment's player and its on-screen controls. The
 * full-screen and small-screen controls register in one listener list and are also kept in their
 * own fields. State changes can therefore go to both, while screen-mode switches and showing
 * controls target just one. Requests that carry a fragment act on its mService directly; the
 * fragment-less calls only update the controls. mCurrIsFullScreen and mHasEndReached are the
 * shared state: endReached sets the latter, and the next play request uses it to restart the
 * media.
 */
package com.drarivia.android.railfi.service.moviedetail;

import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.controller.FullScreenPlayControl;
import com.drarivia.android.railfi.controller.SmallScreenPlayControl;
import com.drarivia.android.railfi.ui.fragment.VideoPlayFragment;

public final class MovieDetailActivityPlayFragmentControl implements IMovieDetailActivityPlayFragmentControl {

    private static MovieDetailActivityPlayFragmentControl sInstance;

    private static Object sLock = new Object();
    public static final int MAX_PROGRESS = 100;
    private ObserverAbleHelperUtil<IMovieDetailActivityPlayFragmentListener> mMovieDetailListeners = new ObserverAbleHelperUtil<IMovieDetailActivityPlayFragmentListener>();
    /**
     * Each field holds the control last accepted by its add method, and is cleared when its remove
     * method takes an entry out of the list.
     */
    FullScreenPlayControl mFullScreenPlayControl;
    SmallScreenPlayControl mSmallScreenPlayControl;
    private boolean mCurrIsFullScreen = false;
    /**
     * volatile makes the flag set by endReached visible to whichever thread later handles a play
     * request.
     */
    volatile boolean mHasEndReached = false;

    private MovieDetailActivityPlayFragmentControl() {

    }

    public static MovieDetailActivityPlayFragmentControl getInstance() {

        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new MovieDetailActivityPlayFragmentControl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean addSmallScreenControl(SmallScreenPlayControl playControl) {
        // A control already in the list is rejected, and the field is left unchanged.
        boolean isAdd = mMovieDetailListeners.addObserver(playControl);
        if (isAdd) {
            mSmallScreenPlayControl = playControl;
        }

        return isAdd;
    }

    @Override
    public boolean removeSmallScreenControl(SmallScreenPlayControl playControl) {
        boolean isRemove = mMovieDetailListeners.removeObserver(playControl);
        if (isRemove) {
            mSmallScreenPlayControl = null;
        }
        return isRemove;
    }

    @Override
    public boolean addFullScreenControl(FullScreenPlayControl playControl) {
        boolean isAdd = mMovieDetailListeners.addObserver(playControl);
        if (isAdd) {
            mFullScreenPlayControl = playControl;
        }
        return isAdd;
    }

    @Override
    public boolean removeFullScreenControl(FullScreenPlayControl playControl) {
        boolean isRemove = mMovieDetailListeners.removeObserver(playControl);
        if (isRemove) {
            mFullScreenPlayControl = null;
        }
        return isRemove;
    }

    @Override
    public void changePlayStat(int playStat, VideoPlayFragment playFragment) {
        // Stop and pause act only on a player that is playing and can pause. A play request on a
        // player that is already playing, or any other code, does nothing.
        switch (playStat) {
            case PLAYSTAT_STOP:
                if (playFragment.mService.isPlaying() && playFragment.mService.isPausable()) {
                    playFragment.mService.stop();
                }
                break;

            case PLAYSTAT_PAUSE:
                if (playFragment.mService.isPlaying() && playFragment.mService.isPausable()) {
                    playFragment.mService.pause();
                }
                break;

            case PLAYSTAT_PLAYING:
                if (!playFragment.mService.isPlaying()) {
                    if (mHasEndReached) {
                        // playback finished before, so restart from the beginning
                        playFragment.startPlayback(playFragment.mUri);
                        // Clearing the flag after the restart makes later play requests resume
                        // with play() instead of restarting again.
                        mHasEndReached = false;
                    } else {
                        playFragment.mService.play();
                    }
                }
                break;
        }
    }

    /**
     * Seeks only to a time (ms) within the media's length; otherwise returns false and leaves the
     * position unchanged.
     */
    @Override
    public boolean seekToTime(int progress, VideoPlayFragment playFragment) {

        boolean result = true;

        // For example, with a length of 90000 ms, 95000 or -1 returns false, while 30000 seeks and
        // returns true.
        if (progress < 0 || progress > playFragment.mService.getLength()) {
            result = false;
        } else {
            playFragment.seek(progress);
        }
        return result;
    }

    @Override
    public void changePlayStat(int playStat) {

        GLogger.e("cxy", "cxytestplayer:changePlayStat:playStat" + playStat);
        // Every registered control, full-screen and small-screen alike, gets the state code.
        for (IMovieDetailActivityPlayFragmentListener item : mMovieDetailListeners.getAllObservers()) {
            item.changePlayPauseStat(playStat);
        }
    }

    @Override
    public void changePlayCurrTime( int playedTime, int mTotalTime, boolean forceUpdate) {
        GLogger.e("cxy", "testtimeSeekBar:changePlayCurrTime:currTime:" + playedTime + ":totalTime:" + mTotalTime + ":forceUpdate:" + forceUpdate);
        for (IMovieDetailActivityPlayFragmentListener item : mMovieDetailListeners.getAllObservers()) {
            item.changePlayCurrTime(playedTime, mTotalTime, forceUpdate);
        }
    }

    @Override
    public void changePlayScreenStat(boolean isFullScreen) {
        // Requires a current detail activity and both controls registered; the mode and the
        // controls change only when the activity reports that the switch succeeded.
        if (MovieDetailActivityControl.getInstance().getMovieDetailActivity().fullScreenPlay(isFullScreen)) {
            mCurrIsFullScreen = isFullScreen;
            mSmallScreenPlayControl.changePlayScreenStat(mCurrIsFullScreen);
            mFullScreenPlayControl.changePlayScreenStat(mCurrIsFullScreen);
        }
    }

    @Override
    public void saveVolumeToPreference(boolean isMute, VideoPlayFragment playFragment) {

        AppPreference.setMute(isMute);
    }

    @Override
    public void endReached() {

        // The flag is set before the controls show the stop state, so a play tap on the shown
        // controls restarts the media.
        mHasEndReached = true;
        for (IMovieDetailActivityPlayFragmentListener listener : mMovieDetailListeners.getAllObservers()) {
            listener.changePlayPauseStat(PLAYSTAT_STOP);
        }
        hasTouchPlayArea();
    }

    @Override
    public void hasTouchPlayArea() {

        // Only the control matching the current screen mode is shown; a missing one is skipped.
        if (mCurrIsFullScreen) {
            if (mFullScreenPlayControl != null) {
                mFullScreenPlayControl.showControl(true);
            }
        } else {
            if (mSmallScreenPlayControl != null) {
                mSmallScreenPlayControl.showControl(true);
            }
        }
    }
}
