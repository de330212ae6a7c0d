/*
 * Callbacks a movie detail screen implements to lock landscape, change orientation, finish and
 * stop playback.
 */
package com.drarivia.android.railfi.service.moviedetail;

public interface
        IMovieDetailActivityListener {

    void lockFullLandscape(boolean isLock);

    void changeOrientation(int orientation);

    void finishActivity();

    void stopPlay();

}
