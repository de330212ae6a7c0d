/*
 * Generic list row whose type is TYPE_HEAD or TYPE_NORMAL, carrying an item model and banner ads.
 */
package com.drarivia.android.railfi.model;

import java.util.ArrayList;

public class HotModel<T> {
	public static final int TYPE_HEAD=0;
	public static final int TYPE_NORMAL=1;
	public int type;
	public T model;
	public ArrayList<AdvertiseModel> banners;
}
