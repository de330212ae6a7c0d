/*
 * Callbacks a playback control implements to show itself, mirror play state, time and screen mode,
 * and tear down.
 */
package com.drarivia.android.railfi.service.moviedetail;

public interface
        IMovieDetailActivityPlayFragmentListener {

    void showControl(boolean isShow);

    void destroy();

    void changePlayPauseStat(int playstat);

    void changePlayCurrTime(int playedTime, int totalTime, boolean forceUpdate);

    void changePlayScreenStat(boolean isFullScreen);

}
