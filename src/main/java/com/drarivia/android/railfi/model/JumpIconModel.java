/*
 * Icon entry with title, icon, type string and link URL.
 */
package com.drarivia.android.railfi.model;

public class JumpIconModel {
	public String title;
	public String icon;
	public String type;
	public String linkUrl;
}
