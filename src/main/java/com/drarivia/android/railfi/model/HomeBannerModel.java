/*
 * Banner entry holding an icon string and a URL string.
 */
package com.drarivia.android.railfi.model;

public class HomeBannerModel {
	public String icon;
	public String url;
}
