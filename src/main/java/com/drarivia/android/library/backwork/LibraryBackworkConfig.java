/*
 * Static holder for the Android Context, a long-use OkHttpClient, a request factory and a
 * mock-data factory, shared across the library. init must run before getContext or
 * getLongOkHttpClient, which throw otherwise. init rejects a null context, client or request
 * factory but accepts a null mock factory. A second init call replaces all four values.
 */
package com.drarivia.android.library.backwork;

import android.content.Context;

import com.drarivia.android.library.backwork.network.IMockDataProcesserFactory;
import com.drarivia.android.library.backwork.network.IRequestFactory;

import okhttp3.OkHttpClient;

public class LibraryBackworkConfig {
    private static String LOG_TAG = LibraryBackworkConfig.class.getName();
    private static Context context;
    private static OkHttpClient longOkHttpClient;
    private static IRequestFactory requestFactory;
    private static IMockDataProcesserFactory mockDataProcesserFactory;

    public static void init(Context inputContext, OkHttpClient inputLongOkHttpClient, IRequestFactory inputRequestFactory, IMockDataProcesserFactory inputMockDataProcesserFactory) {
        if (inputContext == null || inputLongOkHttpClient == null || inputRequestFactory == null) {
            // The same message is used whichever of the three arguments is null.
            throw new RuntimeException(LOG_TAG + ":init:context is null");
        }
        context = inputContext;
        longOkHttpClient = inputLongOkHttpClient;
        requestFactory =inputRequestFactory;
        mockDataProcesserFactory = inputMockDataProcesserFactory;
    }

    public static Context getContext() {
        if (context == null) {
            throw new RuntimeException(LOG_TAG + ":init:context first");
        }
        return context;
    }
    public  static OkHttpClient getLongOkHttpClient()
    {
        // Checks context rather than the client, which works because init sets both together and
        // never stores a null client.
        if (context == null) {
            throw new RuntimeException(LOG_TAG + ":init:longOkHttpClient first");
        }
        return longOkHttpClient;
    }
    /**
     * Has no init check, so it returns null before init.
     */
    public static IRequestFactory getCustomRequest()
    {
        return requestFactory;
    }

    /**
     * Returns null before init, or when init was given a null mock factory.
     */
    public static IMockDataProcesserFactory getMockDataProcesserFactory()
    {

        return mockDataProcesserFactory;
    }
}
