/*
 * Request data holding a phone number and a mac string.
 */
package com.drarivia.android.railfi.model;

public class LoginDynamicRequestData {
	public String phoneNum;
	public String mac;
}
