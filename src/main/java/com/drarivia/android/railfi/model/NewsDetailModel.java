/*
 * Holds only a news content string.
 */
package com.drarivia.android.railfi.model;

public class NewsDetailModel {
	public String content;
}
