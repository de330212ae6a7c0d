/*
 * Holds only a phone number string, with no behavior.
 */
package com.drarivia.android.railfi.model;

public class CheckLoginModel {

	public String phoneNum;
}
