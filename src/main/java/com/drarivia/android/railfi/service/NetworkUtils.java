package com.drarivia.android.railfi.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.drarivia.android.library.backwork.network.NetWorkHosts;
import com.drarivia.android.railfi.model.ListModel;

/** URL and connectivity helpers for the app's requests. */
public class NetworkUtils {

    /** "k=v" pieces as the query tail of an action: "&k=v&k2=v2". */
    public static String processParams(String... params) {
        StringBuilder builder = new StringBuilder();
        for (String param : params) {
            builder.append('&').append(param);
        }
        return builder.toString();
    }

    /** Absolute URLs stay; a path starting with "/" gets the server's protocol and host; null gives "". */
    public static String processUrl(String url) {
        if (url == null) {
            return "";
        }
        if (url.startsWith("/")) {
            return NetWorkHosts.protocol + NetWorkHosts.host + url;
        }
        return url;
    }

    /** True when the answer holds no item. */
    public static boolean checkResultListEmpty(ListModel<?> model) {
        return model == null || model.list == null || model.list.isEmpty();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    /** True when the active network is mobile data. */
    public static boolean isMobile(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
