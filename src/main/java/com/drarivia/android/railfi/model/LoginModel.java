/*
 * Observable login state for data binding: login type, phone number and whether login has
 * happened. Each setter stores its value, then calls notifyPropertyChanged with that property's id
 * (7, 11 and 3), so views bound to the matching getter refresh.
 */
package com.drarivia.android.railfi.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class LoginModel extends BaseObservable {
	private int loginType;
	private String phoneNumber;
	private boolean haveLogged;

	@Bindable
	public int getLoginType() {
		return loginType;
	}

	public void setLoginType(int loginType) {
		this.loginType = loginType;
		notifyPropertyChanged(7);
	}

	@Bindable
	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
		notifyPropertyChanged(11);
	}

	@Bindable
	public boolean getHaveLogged() {
		return haveLogged;
	}

	public void setHaveLogged(boolean haveLogged) {
		this.haveLogged = haveLogged;
		notifyPropertyChanged(3);
	}
}
