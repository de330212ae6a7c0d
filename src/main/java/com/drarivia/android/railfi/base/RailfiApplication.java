/*
 * Sets up the process-wide state in onCreate in this order: the static instance, the common
 * library, Fresco image loading, a single OkHttp client, and the network library. The network
 * library builds every custom request as a JsonRequestRWS and gets a fresh MockDataProcesser from
 * the factory each time one is requested. Volley is then built on the same client, the saved host
 * is applied if there is one, and a connectivity receiver is registered. getAppContext and
 * showToast give other code access to the application context once onCreate has run.
 */
package com.drarivia.android.railfi.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.volley.Response;
import com.drarivia.android.library.backwork.LibraryBackworkConfig;
import com.drarivia.android.library.backwork.network.IMockDataProcesser;
import com.drarivia.android.library.backwork.network.IMockDataProcesserFactory;
import com.drarivia.android.library.backwork.network.JsonRequestFT;
import com.drarivia.android.library.backwork.network.NetWorkHosts;
import com.drarivia.android.library.backwork.network.RequestFactory;
import com.drarivia.android.library.backwork.volley.OkHttp3Stack;
import com.drarivia.android.library.backwork.volley.VolleyManagerBuilder;
import com.drarivia.android.library.common.LibraryCommonConfig;
import com.drarivia.android.railfi.service.MockDataProcesser;
import com.drarivia.android.railfi.service.WifiBroadCast;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Starts the libraries the app reads before anything else sets them. */
public class RailfiApplication extends Application {

    /**
     * Null until onCreate runs. Anything that calls getAppContext before then fails with a
     * NullPointerException.
     */
    public static RailfiApplication sInstance;

    /** The activities that are open, oldest first. */
    public List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first, so that the library setup below and any code it triggers can already
        // reach getAppContext.
        sInstance = this;
        LibraryCommonConfig.init(this);
        Fresco.initialize(this);
        // A 15 second connect timeout and a 60 second read timeout. These apply to both the
        // network library and Volley, because the same client is passed to both.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        LibraryBackworkConfig.init(this, client, new RequestFactory<Object>() {
            @Override
            public JsonRequestFT<Object> getCustomRequest(int method, String url, String requestBody,
                    Response.Listener<Object> listener, Response.ErrorListener errorListener, Type type) {
                // Every custom request built by the library goes through JsonRequestRWS with the
                // caller's method, URL, body, listeners and target type.
                return new JsonRequestRWS<>(method, url, requestBody, listener, errorListener, type);
            }
        }, new IMockDataProcesserFactory() {
            @Override
            public IMockDataProcesser getMockDataProcesser() {
                // Each call returns a new MockDataProcesser rather than a shared one.
                return new MockDataProcesser();
            }
        });
        // Volley's HTTP stack reuses the OkHttp client, so its requests share the client's
        // timeouts and connection pool.
        VolleyManagerBuilder.newBuilder(this).setHttpStack(new OkHttp3Stack(client)).build();
        // The host saved by SettingActivity, applied the way it applies it.
        String ip = AppPreference.getIp();
        if (!TextUtils.isEmpty(ip)) {
            // Only a non-empty saved host is applied; otherwise the library keeps its default
            // hosts. For a saved host "h", the third argument is "h:80".
            NetWorkHosts.refreshIp(ip, ":80", ip + ":80", ":80");
        }
        // Registered on the application context and never unregistered here, so the receiver hears
        // connectivity changes for the life of the process.
        registerReceiver(new WifiBroadCast(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public static Context getAppContext() {
        // Returns the application context rather than any activity, so holding on to it does not
        // keep an activity alive.
        return sInstance.getApplicationContext();
    }

    public void showToast(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public void showToast(CharSequence text, int duration) {
        // The application context lets a toast be shown without an activity. As with any Toast, it
        // must be called on a thread that has a Looper, normally the main thread.
        Toast.makeText(this, text, duration).show();
    }
}
