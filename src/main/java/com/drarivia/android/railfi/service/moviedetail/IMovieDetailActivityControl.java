/*
 * Contract for a hub between the movie detail screen and its parts. It registers two kinds of
 * observers, holds the current detail activity, and forwards orientation, landscape lock, finish
 * and play requests to the registered observers.
 */
package com.drarivia.android.railfi.service.moviedetail;

import com.drarivia.android.railfi.listeners.IMovieDetailActivityPlayerListener;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;

public interface
IMovieDetailActivityControl {

    /**
     * add and remove return whether the observer set changed.
     */
    boolean addMovieDetailActivityObserver(IMovieDetailActivityListener playerListener);

    boolean removeMovieDetailActivityObserver(IMovieDetailActivityListener playerListener);

    boolean addMoviePlayerObserver(IMovieDetailActivityPlayerListener playerListener);

    boolean removeMoviePlayerObserver(IMovieDetailActivityPlayerListener playerListener);

    void setMovieDetailActivity(MovieDetailActivity movieDetailActivity);

    MovieDetailActivity getMovieDetailActivity();

    void lockFullLandscape(boolean isLock);

    void changeScreenOrientation(int orientation);

    void finishMovieDetailActivity();

    void playUri(MovieDetailModel loadModel);

}
