package com.drarivia.android.railfi.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.drarivia.android.library.common.FileUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.base.AppPreference;
import com.drarivia.android.railfi.ui.activity.LoginActivity;
import com.drarivia.android.railfi.ui.activity.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RailfiUtils {

    /** The device id the server knows this device by: the MAC that LoginActivity sends. */
    public static String processMacFormat() {
        return LoginActivity.getMac();
    }

    /**
     * Downloads an ad image into the cache folder off the main thread, then stores its file name
     * as the start ad (WelcomeActivity.AD_START) or the video ad (AD_VIDEO).
     */
    public static void saveImg(final Context context, final String url, final String fileName, final String type) {
        final File file = new File(context.getCacheDir(), fileName);
        new Thread(new Runnable() {
            @Override
            public void run() {
                File part = new File(file.getPath() + ".part");
                InputStream in = null;
                OutputStream out = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    in = connection.getInputStream();
                    out = new FileOutputStream(part);
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    out.close();
                    if (part.renameTo(file)) {
                        // The preferences are written on the main thread, like every other write.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                if (WelcomeActivity.AD_START.equals(type)) {
                                    AppPreference.setAppStatPic(fileName);
                                } else if (WelcomeActivity.AD_VIDEO.equals(type)) {
                                    AppPreference.setAppVideoPic(fileName);
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    GLogger.e("RailfiUtils", "saveImg " + url + ": " + e);
                    part.delete();
                } finally {
                    FileUtils.close(in);
                    FileUtils.close(out);
                }
            }
        }).start();
    }

    public static void setVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
