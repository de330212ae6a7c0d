/*
 * Plain advertisement data: title, link URL and two image URL fields.
 */
package com.drarivia.android.railfi.model;

public class AdvertiseModel {
	public String imageUrl;
	public String linkUrl;
	public String title;
	public String imgUrl;
}
