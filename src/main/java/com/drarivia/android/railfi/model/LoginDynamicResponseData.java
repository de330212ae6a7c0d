/*
 * Result code constants only: GET_SUCC is 0, GET_FAILED is 1.
 */
package com.drarivia.android.railfi.model;

public class LoginDynamicResponseData {
	public static final int GET_SUCC = 0;
	public static final int GET_FAILED = 1;
}
