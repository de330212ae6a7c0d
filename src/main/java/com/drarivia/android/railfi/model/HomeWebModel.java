/*
 * Web entry holding a type string, a URL and an icon.
 */
package com.drarivia.android.railfi.model;

public class HomeWebModel {
	public String type;
	public String url;
	public String icon;
}
