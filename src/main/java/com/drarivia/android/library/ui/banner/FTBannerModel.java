/*
 * Holds one banner's image URL plus an extra value of caller-chosen type.
 */
package com.drarivia.android.library.ui.banner;

public class FTBannerModel<T> {
    public String picUrl;
    public T otherData;
}
