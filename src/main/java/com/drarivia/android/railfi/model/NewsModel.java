/*
 * News item with id, title, image URL, publication time and keywords.
 */
package com.drarivia.android.railfi.model;

public class NewsModel {
	public String id;
	public String title;
	public String imageUrl;
	public String publicationTime;
	public String keywords;
}
