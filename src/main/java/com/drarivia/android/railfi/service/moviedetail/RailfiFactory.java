/*
 * Gives static access to the shared controllers for the movie detail screen and its play fragment,
 * each returned by that class's own getInstance.
 */
package com.drarivia.android.railfi.service.moviedetail;

public final class RailfiFactory {

	private RailfiFactory() {
	}

	public static IMovieDetailActivityControl getMovieDetailActivityController() {
		return MovieDetailActivityControl.getInstance();
	}

	public static IMovieDetailActivityPlayFragmentControl getMovieDetailPlayFragmentControl() {
		return MovieDetailActivityPlayFragmentControl.getInstance();
	}

}
