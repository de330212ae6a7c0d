/*
 * Request data with update flag, change log, force flag and app URL.
 */
package com.drarivia.android.railfi.model;

public class MovieDetailRecommendVideoRequestData {
	public boolean hasUpdate;
	public String changeLog;
	public boolean isForceUpdate;
	public String appUrl;
}
