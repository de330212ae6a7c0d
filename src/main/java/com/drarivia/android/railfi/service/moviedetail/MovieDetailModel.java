/*
 * Plain data holder for one movie detail item, passed to players by playUri.
 */
package com.drarivia.android.railfi.service.moviedetail;

public class MovieDetailModel {

    public String id;

    public String desc;

    public String keywords;

    public String title;

    public String category;

    public String imageUrl;

    public String contentUrl;

}
