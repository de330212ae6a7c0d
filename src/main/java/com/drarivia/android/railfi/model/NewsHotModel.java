/*
 * List row marked TYPE_HEAD or TYPE_NORMAL, carrying one news item and a list of banner ads.
 */
package com.drarivia.android.railfi.model;

import java.util.ArrayList;

public class NewsHotModel {
	public static final int TYPE_HEAD = 0;
	public static final int TYPE_NORMAL = 1;
	public int type;
	public NewsModel news;
	public ArrayList<AdvertiseModel> banners;
}
