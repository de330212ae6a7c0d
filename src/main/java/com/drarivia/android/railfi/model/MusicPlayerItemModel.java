/*
 * Music item with title, description, id, keywords, image URL, content URL.
 */
package com.drarivia.android.railfi.model;

public class MusicPlayerItemModel {
	public String title;
	public String desc;
	public String id;
	public String keywords;
	public String imageUrl;
	public String contentUrl;
}
