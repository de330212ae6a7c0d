/*
 * Process-wide hub for the movie detail screen. Screens register as IMovieDetailActivityListener
 * and players as IMovieDetailActivityPlayerListener. Each command method loops over the matching
 * list in registration order and makes the same call on every entry. The hub also keeps a
 * reference to the current MovieDetailActivity, which the play fragment control reads when
 * switching screen mode.
 */
package com.drarivia.android.railfi.service.moviedetail;

import com.drarivia.android.railfi.listeners.IMovieDetailActivityPlayerListener;
import com.drarivia.android.railfi.ui.activity.MovieDetailActivity;

public final class MovieDetailActivityControl implements IMovieDetailActivityControl {

    private static MovieDetailActivityControl sInstance;

    /**
     * Guards the one-time creation in getInstance; the outer null check skips locking once the
     * instance exists.
     */
    private static Object sLock = new Object();

    /**
     * Each list rejects an instance that is already registered, so a listener is called once per
     * command.
     */
    private ObserverAbleHelperUtil<IMovieDetailActivityListener> mMovieDetailListeners = new ObserverAbleHelperUtil<IMovieDetailActivityListener>();
    private ObserverAbleHelperUtil<IMovieDetailActivityPlayerListener> mMoviePlayerListeners = new ObserverAbleHelperUtil<IMovieDetailActivityPlayerListener>();
    /**
     * Set by setMovieDetailActivity and returned as is; it stays null until set and keeps the last
     * value until replaced.
     */
    MovieDetailActivity mMovieDetailActivity;

    private MovieDetailActivityControl() {

    }

    public static MovieDetailActivityControl getInstance() {

        if (sInstance == null) {
            synchronized (sLock) {
                if (sInstance == null) {
                    sInstance = new MovieDetailActivityControl();
                }
            }
        }
        return sInstance;
    }

    @Override
    public boolean addMovieDetailActivityObserver(IMovieDetailActivityListener playerListener) {

        return mMovieDetailListeners.addObserver(playerListener);
    }

    @Override
    public boolean removeMovieDetailActivityObserver(IMovieDetailActivityListener playerListener) {

        return mMovieDetailListeners.removeObserver(playerListener);
    }

    @Override
    public boolean addMoviePlayerObserver(IMovieDetailActivityPlayerListener playerListener) {

        return mMoviePlayerListeners.addObserver(playerListener);
    }

    @Override
    public boolean removeMoviePlayerObserver(IMovieDetailActivityPlayerListener playerListener) {

        return mMoviePlayerListeners.removeObserver(playerListener);
    }

    @Override
    public void setMovieDetailActivity(MovieDetailActivity movieDetailActivity) {
        mMovieDetailActivity = movieDetailActivity;
    }

    @Override
    public MovieDetailActivity getMovieDetailActivity() {
        return mMovieDetailActivity;
    }

    @Override
    public void lockFullLandscape(boolean isLock) {

        // The loop walks the live observer list, so listeners must not register or unregister from
        // inside these callbacks.
        for (IMovieDetailActivityListener item : mMovieDetailListeners.getAllObservers()) {
            item.lockFullLandscape(isLock);
        }
    }

    @Override
    public void changeScreenOrientation(int orientation) {

        for (IMovieDetailActivityListener item : mMovieDetailListeners.getAllObservers()) {
            item.changeOrientation(orientation);
        }
    }

    @Override
    public void finishMovieDetailActivity() {

        for (IMovieDetailActivityListener item : mMovieDetailListeners.getAllObservers()) {
            item.finishActivity();
        }
    }

    @Override
    public void playUri(MovieDetailModel movieDetailModel) {
        // A null model is dropped without notifying any player.
        if(movieDetailModel != null){
            for (IMovieDetailActivityPlayerListener item : mMoviePlayerListeners.getAllObservers()) {
                item.playUri(movieDetailModel);
            }
        }
    }


}
