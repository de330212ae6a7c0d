/*
 * Passes the app's page, lifecycle and event tracking straight to Umeng's MobclickAgent.
 */
package com.drarivia.android.railfi.base;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/** The app's analytics calls, through Umeng's MobclickAgent. */
public class UMengUtils {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }

    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onKillProcess() {
        // Uses the application context, so this can be called without an activity but only after
        // the application's onCreate.
        MobclickAgent.onKillProcess(RailfiApplication.getAppContext());
    }

    public static void onEvent(String eventId) {
        // Uses the application context, so events can be logged from anywhere once onCreate has
        // run.
        MobclickAgent.onEvent(RailfiApplication.getAppContext(), eventId);
    }
}
