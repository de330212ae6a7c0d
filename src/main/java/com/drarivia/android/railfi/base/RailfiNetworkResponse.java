package com.drarivia.android.railfi.base;

import com.drarivia.android.library.backwork.network.DefaultNetResponse;

/** The app's network callback: override the callbacks you need. */
public class RailfiNetworkResponse<T> extends DefaultNetResponse<T> {
}
