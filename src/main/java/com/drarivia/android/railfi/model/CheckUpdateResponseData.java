/*
 * Update check result: update flag, version, change log, force flag, APK URL.
 */
package com.drarivia.android.railfi.model;

public class CheckUpdateResponseData {
	public boolean hasUpdate;
	public String version;
	public String changeLog;
	public boolean isForceUpdate;
	public String apkUrl;
}
