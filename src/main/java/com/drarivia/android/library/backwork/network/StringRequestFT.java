/*
 * A Volley text request whose getHeaders returns the map last passed to setHeaders, or an empty
 * map if none was passed.
 */
package com.drarivia.android.library.backwork.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/** A Volley request whose answer is plain text, with the headers NetWork sets. */
public class StringRequestFT extends StringRequest {

    private HashMap<String, String> headers = new HashMap<>();

    public StringRequestFT(int method, String url, Response.Listener<String> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    public void setHeaders(HashMap<String, String> headers) {
        // The caller's map itself is kept, so later changes to it show in the request's headers.
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }
}
