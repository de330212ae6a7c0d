/*
 * Result code constants only: LOGIN_SUCC is 0, LOGIN_FAILED is 1.
 */
package com.drarivia.android.railfi.model;

public class LoginLoginActionResponseData {
	public static final int LOGIN_SUCC = 0;
	public static final int LOGIN_FAILED = 1;
}
