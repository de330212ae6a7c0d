package com.drarivia.android.library.backwork.network;

import com.android.volley.Response;

/**
 * The request factory that an application hands to LibraryBackworkConfig.init: it supplies the
 * JSON request that parses its server's answers; plain-text requests are StringRequestFT.
 */
public abstract class RequestFactory<T> implements IRequestFactory<T> {

    @Override
    public StringRequestFT getStringRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        return new StringRequestFT(method, url, listener, errorListener);
    }
}
