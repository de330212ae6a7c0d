/*
 * Keeps the shared login model in step with Wi-Fi state. When Wi-Fi is connected, a check request
 * carrying the formatted MAC is sent and its reply decides the login type; when it is not, the
 * login type is reset to none. HasLoginResponse routes both outcomes through error: a successful
 * reply becomes an exception whose message is the has-login result code. That way one place maps
 * numeric codes to login types.
 */
package com.drarivia.android.railfi.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.common.LoginManager;
import com.drarivia.android.railfi.common.RailfiUtils;
import com.drarivia.android.railfi.model.CheckLoginModel;
import com.drarivia.android.railfi.model.LoginHasLoginRequestData;
import com.drarivia.android.railfi.model.LoginHasLoginResponseData;
import com.drarivia.android.railfi.model.LoginModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class WifiBroadCast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        // Any broadcast delivered while Wi-Fi is connected starts a new check, so repeated
        // connectivity events send repeated requests.
        if (wifiInfo.isConnected()) {
            processCheckLogin();
        } else {
            LoginModel loginModel = LoginManager.getInstance().getLoginModel();
            loginModel.setLoginType(Constants.LOGIN_TYPE_NONE);
        }
    }

    private void processCheckLogin() {
        String mac = RailfiUtils.processMacFormat();
        // The type token tells the request layer to parse the reply as a ResponseResult of
        // CheckLoginModel.
        Type type = new TypeToken<ResponseResult<CheckLoginModel>>() {
        }.getType();
        LoginHasLoginRequestData requestData = new LoginHasLoginRequestData();
        requestData.mac = mac;
        APIService.loginIsLoginCheck(new HasLoginResponse(), requestData, type);
    }

    private class HasLoginResponse extends DefaultNetResponse<CheckLoginModel> {

        @Override
        public void parseSuccess(CheckLoginModel data) {
            super.parseSuccess(data);
            // The phone number is stored before error runs, because the has-login branch reads it
            // back from AppPreference; a reply without one leaves the stored number as it was.
            if (data != null && !TextUtils.isEmpty(data.phoneNum)) {
                AppPreference.setPhoneNumber(data.phoneNum);
            }
            // a successful check is handled as result code 0
            error(new Exception(String.valueOf(LoginHasLoginResponseData.RESULTCODE_HAS_LOGIN)));
        }

        @Override
        public void error(Exception exception) {
            super.error(exception);
            if (exception != null) {
                String errDesc = exception.getMessage();
                LoginModel loginModel = LoginManager.getInstance()
                        .getLoginModel();
                // A numeric message is a result code: the has-login code marks the user as logged
                // in with the saved phone number, and any other number sets the inner type. An
                // empty or non-numeric message, such as a network error text, sets none; a null
                // exception changes nothing.
                if (StringUtils.isNotEmpty(errDesc)
                        && StringUtils.isNumber(errDesc)) {
                    int resultCodeInt = Integer.parseInt(errDesc);
                    if (resultCodeInt == LoginHasLoginResponseData.RESULTCODE_HAS_LOGIN) {
                        loginModel.setLoginType(Constants.LOGIN_TYPE_OUT);
                        loginModel.setHaveLogged(true);
                        loginModel.setPhoneNumber(AppPreference.getPhoneNumber());
                    } else {
                        loginModel.setLoginType(Constants.LOGIN_TYPE_INNER);
                    }
                } else {
                    loginModel.setLoginType(Constants.LOGIN_TYPE_NONE);
                }
            }
        }
    }

}
