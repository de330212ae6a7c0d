/*
 * Shares one LoginModel across the app through a lazily built singleton: the holder class is
 * initialized, creating the manager and its model, on the first getInstance call.
 */
package com.drarivia.android.railfi.common;

import com.drarivia.android.railfi.model.LoginModel;

public final class LoginManager {
	
	private static class SingletonHolder{
		private static LoginManager INSTANCE = new LoginManager();
	}
	
	public static LoginManager getInstance(){
		return SingletonHolder.INSTANCE;
	}
	
	private LoginModel loginModel = new LoginModel();

	public LoginModel getLoginModel() {
		return loginModel;
	}
}
