/*
 * Recommended video entry with title, id and image URL; toString prints all three, each quoted,
 * inside the class name.
 */
package com.drarivia.android.railfi.model;

public class MovieDetailRecommendVideoResponseData {
	public String title;
	public String id;
	public String imageUrl;

	@Override
	public String toString() {
		return "MovieDetailRecommendVideoResponseData{" + "title='" + title + '\'' + ", id='" + id + '\'' + ", imageUrl='" + imageUrl + '\'' + '}';
	}
}
