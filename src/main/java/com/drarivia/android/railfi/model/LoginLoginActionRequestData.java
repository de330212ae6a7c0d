/*
 * Login request with phone number, verficationCode field and mac string.
 */
package com.drarivia.android.railfi.model;

public class LoginLoginActionRequestData {
	public String phoneNum;
	public String verficationCode;
	public String mac;
}
