/*
 * Result code constants only: RESULTCODE_HAS_LOGIN is 0, RESULTCODE_NO_LOGIN is 1.
 */
package com.drarivia.android.railfi.model;

public class LoginHasLoginResponseData {
	public static final int RESULTCODE_HAS_LOGIN = 0;
	public static final int RESULTCODE_NO_LOGIN = 1;
}
