package com.drarivia.android.library.backwork.network;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * A Volley request with a JSON body whose answer the subclass parses. Holds the flags and headers
 * that NetWork sets from the APIRequest.
 */
public abstract class JsonRequestFT<T> extends JsonRequest<T> {

    private boolean encryption;
    private boolean bitmap;
    private HashMap<String, String> headers = new HashMap<>();

    public JsonRequestFT(int method, String url, String requestBody, Response.Listener<T> listener,
                         Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    public void setEncryption(boolean encryption) {
        this.encryption = encryption;
    }

    public void setBitmap(boolean bitmap) {
        this.bitmap = bitmap;
    }

    public void setHeaders(HashMap<String, String> headers) {
        this.headers = headers;
    }

    @Override
    public Map<String, String> getHeaders() {
        return headers;
    }

    /** The URL the request was made for. */
    public String getOriginUrl() {
        return getUrl();
    }
}
