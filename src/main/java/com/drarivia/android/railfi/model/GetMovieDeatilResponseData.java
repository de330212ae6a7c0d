/*
 * Public fields of a movie detail response: text metadata as strings, lists for vtt entries,
 * genres and languages, plus numeric duration, score and play count. The lists stay null until
 * something assigns them.
 */
package com.drarivia.android.railfi.model;

import java.util.ArrayList;

public class GetMovieDeatilResponseData {

    public ArrayList<String> vtt;
    public String name;
    public String cover;
    public ArrayList<String> genres;
    public String storyline;
    public ArrayList<String> language;
    public String director;
    public String actor;
    public String writers;
    public String releaseDate;
    public String producer;
    public String region;
    public String rating;
    public int duration;
    public String poster;
    public String src;
    public float score;
    public int playNum;
}
