/*
 * User-information type with no members, passed to LoginManager.saveUserInfo.
 */
package com.drarivia.android.library.common.login;

public class UserInfo   {
}
