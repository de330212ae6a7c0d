package com.drarivia.android.railfi.common;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import com.drarivia.android.library.backwork.network.HttpFileRequest;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.ui.activity.LoginActivity;
import com.drarivia.android.railfi.ui.activity.WelcomeActivity;

import java.io.File;

public class RailfiUtils {

    /** The device id the server knows this device by: the MAC that LoginActivity sends. */
    public static String processMacFormat() {
        return LoginActivity.getMac();
    }

    /**
     * Downloads an ad image into the cache folder off the main thread, then stores its file name
     * on the main thread as the start ad (WelcomeActivity.AD_START) or the video ad (AD_VIDEO). A
     * failed download leaves no file behind.
     */
    public static void saveImg(final Context context, final String url, final String fileName, final String type) {
        new HttpFileRequest(url, context.getCacheDir().getPath(), fileName) {
            @Override
            protected void onResponse(File file) {
                if (WelcomeActivity.AD_START.equals(type)) {
                    AppPreference.setAppStartPic(fileName);
                } else if (WelcomeActivity.AD_VIDEO.equals(type)) {
                    AppPreference.setAppVideoPic(fileName);
                }
            }

            @Override
            protected void onErrorResponse(Exception e) {
                GLogger.e("RailfiUtils", "saveImg " + url + ": " + e);
                new File(getAbsolutePath()).delete();
            }
        }.execute(Looper.getMainLooper());
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
