/*
 * Answers login and token queries with fixed values: every check returns true, both token getters
 * return an empty string, and saving user info reports success.
 */
package com.drarivia.android.library.common.login;

public class LoginManager {


    public static boolean isLogin() {

        return true;
    }

    public static boolean validAccessToken() {

        return true;
    }

    public static boolean validRefreshToken() {

        return true;
    }

    public static String getRefreshToken() {

        return "";
    }

    public static String getAccessToken() {

        return "";
    }

    public static boolean saveUserInfo(UserInfo userInfo) {
        return true;
    }

}
