/*
 * Creates Volley requests for a method and URL. It builds either a typed JSON request from a body
 * and a reflect Type, or a plain string request.
 */
package com.drarivia.android.library.backwork.network;

import com.android.volley.Response;

import java.lang.reflect.Type;

public interface IRequestFactory<T> {
    JsonRequestFT<T> getCustomRequest(int method, String url, String requestBody, Response.Listener<T> listener, Response.ErrorListener errorListener, Type type);
    StringRequestFT getStringRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener);
}
