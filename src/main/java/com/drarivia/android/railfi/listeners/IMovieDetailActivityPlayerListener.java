/*
 * Callback asking a player to play the given movie detail model.
 */
package com.drarivia.android.railfi.listeners;

import com.drarivia.android.railfi.service.moviedetail.MovieDetailModel;

public interface IMovieDetailActivityPlayerListener {
	public void playUri(MovieDetailModel video);
}
