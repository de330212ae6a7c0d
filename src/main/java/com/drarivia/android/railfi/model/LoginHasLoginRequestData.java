/*
 * Request data carrying only the mac string.
 */
package com.drarivia.android.railfi.model;

public class LoginHasLoginRequestData {
	public String mac;
}
