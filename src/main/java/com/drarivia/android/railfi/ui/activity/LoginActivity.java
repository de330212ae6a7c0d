/*
 * Runs the login screen, where a user signs in with a phone number and a dynamic password fetched
 * from the server, identifying the device by its wlan0 MAC address. onCreate builds the agreement
 * link text and at once asks the server whether this MAC is already logged in. The "get dynamic
 * password" button starts a 60-second countdown on itself and sends the phone number and MAC. The
 * login button checks both fields, sends phone, MAC and code, and shows a progress dialog. Each
 * response class routes success into its own error() with a numeric result code, so one method
 * decides the outcome, and a successful login updates LoginManager's model and AppPreference
 * before leaving.
 */
package com.drarivia.android.railfi.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Toast;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;
import com.drarivia.android.library.common.ResourceUtils;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.base.DialogUtils;
import com.drarivia.android.railfi.base.RailfiApplication;
import com.drarivia.android.railfi.base.TimeManager;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.common.LoginManager;
import com.drarivia.android.railfi.databinding.ActivityLoginBinding;
import com.drarivia.android.railfi.model.CheckLoginModel;
import com.drarivia.android.railfi.model.LoginDynamicRequestData;
import com.drarivia.android.railfi.model.LoginDynamicResponseData;
import com.drarivia.android.railfi.model.LoginHasLoginRequestData;
import com.drarivia.android.railfi.model.LoginHasLoginResponseData;
import com.drarivia.android.railfi.model.LoginLoginActionRequestData;
import com.drarivia.android.railfi.model.LoginLoginActionResponseData;
import com.drarivia.android.railfi.model.LoginModel;
import com.drarivia.android.railfi.service.APIService;
import com.drarivia.android.railfi.service.NetworkUtils;
import com.drarivia.android.railfi.service.ResponseResult;
import com.drarivia.android.railfi.ui.RailfiBaseActivity;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Type;
import java.util.List;

public class LoginActivity extends RailfiBaseActivity {
    private final String mTAG = getClass().getSimpleName();

    ActivityLoginBinding mBinding;

    /**
     * Fraction of the screen height for a banner.
     */
    private static final float HEIGHT_BANNER = 0.5f;
    private Dialog mProgressDialog;

    /**
     * Shared by the data-bound views in onCreate; dispatches on view id to login, code request or
     * the agreement page opened in WebActivity.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.loginActivity_loginButton:
                    processLogin();
                    break;
                case R.id.loginActivity_getDynamicPassword:
                    processDynamicPassword();
                    break;
                case R.id.text_xieyi:
                    WebActivity.startActivity(LoginActivity.this,
                            NetworkUtils.processUrl(Constants.URL_XIEYI), "用户服务协议");
                    break;
                default:
                    break;
            }
        }
    };

    private boolean mCanGetDynamicPassword = true;

    /**
     * Reads the MAC by running "cat" on the wlan0 sysfs address file and joining every output
     * line, each trimmed. On an IOException the text read so far is returned, which is "" if
     * nothing was read.
     */
    public static String getMac() {
        String macSerial = "";
        String str = "";
        Process pp = null;
        try {
            pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // str starts as "" so the loop body runs at least once; it ends when readLine returns
            // null at the end of the process output.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = macSerial + str.trim();
                }
            }
            input.close();
        } catch (IOException ex) {
            // 赋予默认值
            ex.printStackTrace();
        } finally {
            // Ends the child process and closes its streams, on the error path too.
            if (pp != null) {
                pp.destroy();
            }
        }
        return macSerial;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        mBinding.setClickListener(mOnClickListener);
        mBinding.title.setLeftOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                loginFinish();
            }
        });
        // Only the second string is colored: with a 4-character first part and a 6-character
        // second part, the span covers offsets 4 to 10.
        String firstString = ResourceUtils.getString(R.string.text_login_xieyi_dianji);
        String secondString = ResourceUtils.getString(R.string.text_login_xieyi);
        SpannableString spannableString = new SpannableString(firstString + secondString);
        spannableString.setSpan(
                new ForegroundColorSpan(ResourceUtils.getColor(R.color.bgBlue)),
                firstString.length(),
                (firstString + secondString).length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mBinding.textXieyi.setText(spannableString);
        // Login status is checked on every creation, before the user acts.
        processCheckLogin();
    }

    /**
     * The TypeToken keeps the generic type ResponseResult<CheckLoginModel> at runtime so
     * APIService can parse the response into it.
     */
    private void processCheckLogin() {
        Type type = new TypeToken<ResponseResult<CheckLoginModel>>() {
        }.getType();

        LoginHasLoginRequestData requestData = new LoginHasLoginRequestData();
        final String mac = getMac();
        requestData.mac = processMacFormat(mac);

        APIService.loginIsLoginCheck(new HasLoginResponse(this), requestData, type);
    }

    /**
     * An empty phone field only shows a toast. Otherwise the button is disabled and the 60-second
     * countdown starts before the request is sent, so the button stays locked for the full minute
     * whatever the server answers.
     */
    private void processDynamicPassword() {
        if (null != mBinding) {
            String phoneNumStr = mBinding.loginActivityUserName.getText().toString();
            if (StringUtils.isEmpty(phoneNumStr)) {
                Toast.makeText(getApplicationContext(), R.string.loginActivity_userName_emptyTips,
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                mBinding.loginActivityGetDynamicPassword.setEnabled(false);
                TimeManager.TimeOutOperation timeOutOperation = new TimeManager.TimeOutOperation() {
                    @Override
                    public void timeOut() {
                        String text = ResourceUtils.getString(R.string.text_get_password);
                        // The timer calls back later, so the binding and button are checked each
                        // time before they are used.
                        if (mBinding != null && mBinding.loginActivityGetDynamicPassword != null) {
                            mBinding.loginActivityGetDynamicPassword.setText(text);
                            mBinding.loginActivityGetDynamicPassword.setEnabled(true);
                        }
                    }

                    @Override
                    public void callbackPerSecond(int currRestSec) {
                        if (mBinding != null && mBinding.loginActivityGetDynamicPassword != null) {
                            // Shows the seconds left, e.g. a callback with 42 gives "还剩42秒".
                            String text = "还剩%s秒";
                            text = String.format(text, currRestSec);
                            mBinding.loginActivityGetDynamicPassword.setText(text);
                        }
                    }
                };
                TimeManager.timeOutCallback(60, timeOutOperation);


                phoneNumStr = phoneNumStr.trim();

                Type type = new TypeToken<ResponseResult<List<Object>>>() {
                }.getType();

                DynamicPasswordResponse response = new DynamicPasswordResponse();

                LoginDynamicRequestData requestData = new LoginDynamicRequestData();
                requestData.phoneNum = phoneNumStr;
                requestData.mac = processMacFormat(getMac());

                APIService.loginGetDynamicPassword(response, requestData, type);
            }

        }
    }

    /**
     * The phone field is checked before the password field, so only one toast appears. Both values
     * are trimmed only after that check, so a field of spaces passes the check and is sent as "".
     */
    private void processLogin() {
        if (null != mBinding) {
            String phoneNumStr = mBinding.loginActivityUserName.getText().toString();

            String passwordStr = mBinding.loginActivityPassword.getText().toString();
            if (StringUtils.isEmpty(phoneNumStr)) {
                Toast.makeText(getApplicationContext(), R.string.loginActivity_userName_emptyTips,
                        Toast.LENGTH_SHORT).show();
                return;
            } else {
                if (StringUtils.isEmpty(passwordStr)) {
                    Toast.makeText(getApplicationContext(), R.string.loginActivity_passWord_emptyTips,
                            Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            phoneNumStr = phoneNumStr.trim();
            passwordStr = passwordStr.trim();

            GLogger.e("cxy", mTAG + ":phoneNumStr:" + phoneNumStr);

            final Type type = new TypeToken<ResponseResult<List<Object>>>() {
            }.getType();

            // An inner, non-static class, because its callback reads mProgressDialog and mBinding
            // and calls loginFinish on this activity.
            LoginActionResponse response = new LoginActionResponse(this);

            LoginLoginActionRequestData requestData = new LoginLoginActionRequestData();
            requestData.phoneNum = phoneNumStr;
            requestData.mac = processMacFormat(getMac());
            requestData.verficationCode = passwordStr;

            APIService.loginLoginAction(response, requestData, type);

            // The dialog is kept in a field so LoginActionResponse.error can dismiss it when the
            // response arrives.
            mProgressDialog = DialogUtils.showProgressDialog(this, "正在验证");
        }
    }

    /**
     * Turns a MAC that StringUtils.isEmpty reports as empty into "" and logs it, so requests get
     * "" rather than an empty value of another kind.
     */
    private String processMacFormat(String mac) {
        if (StringUtils.isEmpty(mac)) {
            GLogger.e("cxy", "com.drarivia.android.railfi.ui.activity.LoginActivity.processCheckLogin" + ":mac:" + mac);
            mac = "";
        }
        return mac;
    }

    @Override
    public void onBackPressed() {
        loginFinish();
    }

    /**
     * When the application's activity list holds only this activity, MainActivity is started
     * first, so closing login does not leave the app with no screen; otherwise it just finishes
     * and returns to the previous screen.
     */
    private void loginFinish() {
        if (RailfiApplication.sInstance.activities.size() == 1) {
            startActivity(new Intent(this, MainActivity.class));
        }
        finish();
    }

    /**
     * Reports only failures, by logging; it does not change the UI or the countdown.
     */
    private static class DynamicPasswordResponse extends DefaultNetResponse<List<Object>> {
        DynamicPasswordResponse() {
        }

        @Override
        public void parseSuccess(List<Object> model) {
            super.parseSuccess(model);
            // A success is turned into an exception whose message is the GET_SUCC code, so error()
            // handles both outcomes in one place.
            error(new Exception(String.valueOf(LoginDynamicResponseData.GET_SUCC)));
        }

        @Override
        public void error(Exception error) {
            super.error(error);
            // Starts at GET_FAILED and takes the message's value only when it is a non-empty
            // number, so a null exception or a text message counts as failure.
            int resultCodeInt = LoginDynamicResponseData.GET_FAILED;
            if (null != error) {
                String errDesc = error.getMessage();
                if (StringUtils.isNotEmpty(errDesc) && StringUtils.isNumber(errDesc)) {
                    resultCodeInt = Integer.parseInt(errDesc);
                }
            }
            if (LoginDynamicResponseData.GET_SUCC != resultCodeInt) {
                GLogger.e("cxy", "getDynamicFailed");
            }
        }
    }

    private static class HasLoginResponse extends DefaultNetResponse<CheckLoginModel> {

        private Activity mActivity;

        HasLoginResponse(Activity activity) {
            mActivity = activity;
        }

        @Override
        public void parseSuccess(CheckLoginModel model) {
            super.parseSuccess(model);
            // Success is passed to error() with the RESULTCODE_HAS_LOGIN code as the message, the
            // same scheme as the other responses.
            error(new Exception(String.valueOf(LoginHasLoginResponseData.RESULTCODE_HAS_LOGIN)));
        }

        @Override
        public void error(Exception error) {
            super.error(error);
            if (null != error) {
                String errDesc = error.getMessage();
                if (StringUtils.isNotEmpty(errDesc) && StringUtils.isNumber(errDesc)) {
                    Integer.parseInt(errDesc);
                }
            }
            GLogger.e("cxy", "ddddd");
        }
    }

    private class LoginActionResponse extends DefaultNetResponse<List<Object>> {

        private Activity mActivity;

        LoginActionResponse(Activity activity) {
            mActivity = activity;
        }

        /**
         * A successful parse becomes error(new Exception(String.valueOf(LOGIN_SUCC))), so error()
         * sees LOGIN_SUCC after parsing the message.
         */
        @Override
        public void parseSuccess(List<Object> model) {
            super.parseSuccess(model);
            error(new Exception(String.valueOf(LoginLoginActionResponseData.LOGIN_SUCC)));
        }

        @Override
        public void error(Exception error) {
            super.error(error);
            // The result defaults to LOGIN_FAILED; a numeric message replaces it, while a null or
            // non-numeric one keeps the failure.
            int resultCodeInt = LoginLoginActionResponseData.LOGIN_FAILED;
            // The dialog is dismissed before the result is checked, so it closes on every path.
            if (null != mProgressDialog) {
                mProgressDialog.dismiss();
            }
            if (null != error) {
                String errDesc = error.getMessage();
                if (StringUtils.isNotEmpty(errDesc) && StringUtils.isNumber(errDesc)) {
                    resultCodeInt = Integer.parseInt(errDesc);
                }
            }
            if (LoginLoginActionResponseData.LOGIN_SUCC == resultCodeInt) {
                // The phone number is read again from the field, trimmed, and written to the
                // shared LoginModel and to AppPreference, with login type LOGIN_TYPE_OUT.
                String phoneNumber = mBinding.loginActivityUserName.getText().toString().trim();
                LoginModel loginModel = LoginManager.getInstance().getLoginModel();
                loginModel.setLoginType(Constants.LOGIN_TYPE_OUT);
                loginModel.setHaveLogged(true);
                loginModel.setPhoneNumber(phoneNumber);
                AppPreference.setPhoneNumber(phoneNumber);
                loginFinish();
            } else {
                String errorString;
                // Error codes map to messages: 2 means a wrong phone or code, 4 through 7 a
                // network error worth retrying, and any other code, 3 included, a generic failure.
                if (2 == resultCodeInt) {
                    errorString = ResourceUtils.getString(R.string.text_user_name_vertification_error);
                } else if (resultCodeInt > 3 && resultCodeInt <= 7) {
                    errorString = ResourceUtils.getString(R.string.text_net_error_try_again);
                } else {
                    errorString = ResourceUtils.getString(R.string.text_check_failed);
                }
                RailfiApplication.sInstance.showToast(errorString);
            }
        }
    }
}
