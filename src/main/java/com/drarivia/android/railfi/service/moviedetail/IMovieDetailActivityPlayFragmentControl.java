/*
 * Contract for the mediator between a VideoPlayFragment's player and its full-screen and
 * small-screen controls. It registers the controls, applies play, pause, stop and seek requests to
 * a fragment, and broadcasts play state, time and screen mode changes back to the controls.
 */
package com.drarivia.android.railfi.service.moviedetail;

import com.drarivia.android.railfi.controller.FullScreenPlayControl;
import com.drarivia.android.railfi.controller.SmallScreenPlayControl;
import com.drarivia.android.railfi.ui.fragment.VideoPlayFragment;

public interface IMovieDetailActivityPlayFragmentControl {

    /**
     * Play-state codes passed to both changePlayStat overloads and to the listeners'
     * changePlayPauseStat.
     */
    public static final int PLAYSTAT_PLAYING = 1;
    public static final int PLAYSTAT_STOP = 2;
    public static final int PLAYSTAT_PAUSE = 3;
    public static final int PLAYSTAT_BUFF_START = 4;
    public static final int PLAYSTAT_BUFF_END = 5;

    boolean addFullScreenControl(FullScreenPlayControl playControl);

    boolean removeFullScreenControl(FullScreenPlayControl playControl);

    boolean addSmallScreenControl(SmallScreenPlayControl playControl);

    boolean removeSmallScreenControl(SmallScreenPlayControl playControl);

    void changePlayStat(int playStat, VideoPlayFragment playFragment);

    /**
     * progress is a time in ms; the implementation rejects values outside 0 to the media's length
     * and returns false.
     */
    boolean seekToTime(int progress, VideoPlayFragment playFragment);

    /**
     * Without a fragment, the state is only broadcast to the registered controls rather than
     * applied to a player.
     */
    void changePlayStat(int playStat);

    void changePlayScreenStat(boolean isFullScreen);

    void saveVolumeToPreference(boolean isMute, VideoPlayFragment playFragment);

    void changePlayCurrTime( int playedTime, int mTotalTime, boolean forceUpdate);

    void endReached();

    void hasTouchPlayArea();

}
