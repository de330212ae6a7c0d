/*
 * Update check request: an int app version and a runOS string; OS is a static constant.
 */
package com.drarivia.android.railfi.model;

public class CheckUpdateRequestData {
	public int appVersionInt;
	public static final String OS = "android";
	public String runOS;
}
