/*
 * Plain game entry: title, description, id, image URL, Android link.
 */
package com.drarivia.android.railfi.model;

public class GameModel {
	public String title;
	public String desc;
	public String id;
	public String imageUrl;
	public String androidLink;
}
