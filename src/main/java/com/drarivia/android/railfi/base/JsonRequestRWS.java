/*
 * Volley request that decodes a JSON envelope into ResponseResult<T> using mType and delivers only
 * its data field to the listener. parseNetworkResponse decodes the bytes with the charset from the
 * headers, fails on an empty body, scans response headers to store a connect id from a cookie,
 * then accepts or rejects the body by its result code. Headers given to setHeaders are merged into
 * mHeaders, which getHeaders returns.
 */
package com.drarivia.android.railfi.base;

import android.text.TextUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.drarivia.android.library.backwork.network.JsonRequestFT;
import com.drarivia.android.library.backwork.utils.GsonUtil;
import com.drarivia.android.library.common.StringUtils;
import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.railfi.common.Constants;
import com.drarivia.android.railfi.service.ResponseResult;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Set;

/**
 * Volley网络库JsonRequest的扩展支持, 用于适配服务器返回数据的统一格式解析.
 */
public final class JsonRequestRWS<T> extends JsonRequestFT<T> {

    private static final String LOG_TAG = JsonRequestRWS.class.getName();
    /**
     * Accumulates across setHeaders calls: putAll overwrites equal keys, and nothing removes
     * entries.
     */
    HashMap<String, String> mHeaders = new HashMap<>();

    /**
     * Must describe ResponseResult<T> itself, since the Gson result is cast to it; any other shape
     * ends as a ParseError through the catch below.
     */
    Type mType;

    /**
     * @param method        请求Method
     * @param url           完整的URL地址
     * @param requestBody   If not null and method == POST, flushed to server
     *                      as the request's post body
     * @param listener      成功回调
     * @param errorListener 失败回调
     * @param type          回调数据类型
     */
    public JsonRequestRWS(int method, String url, String requestBody,
                          Response.Listener<T> listener, Response.ErrorListener errorListener, Type type) {
        super(method, url, requestBody, listener, errorListener);
        mType = type;

    }

    @Override
    public HashMap<String, String> getHeaders() {
        return mHeaders;
    }

    @Override
    public void setHeaders(HashMap<String, String> headers) {
        // A null or empty map leaves the current headers untouched.
        if (headers != null && !headers.isEmpty()){
            mHeaders.putAll(headers);
        }

    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> responseResult;

        try {

            GLogger.e("cxy", LOG_TAG + "parseNetworkResponse:mData==null:" + (response.data == null) + ":dataLength:" + response.data.length);
            // The charset comes from the Content-Type header, with Volley's default used when none
            // is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers));
            String originUrl = getOriginUrl();
            boolean isAdvertiseUrl = originUrl.contains("advertise");
            if (isAdvertiseUrl) {
                GLogger.e("cxy", "cxytestvolley:parseNetworkResponse:json:" + json);
                GLogger.e("cxy", "cxytestvolley:originUrl:" + originUrl);
            }
            if (StringUtils.isEmpty(json)) {
                VolleyError volleyError = new VolleyError("数据异常:json is null");
                responseResult = Response.error(volleyError);
            } else {
                // Every header key is passed on; only keys beginning with set-cookie have any
                // effect.
                if (response.headers != null && !response.headers.isEmpty()) {
                    Set<String> keys = response.headers.keySet();
                    for (String key : keys) {
                        setTokenAndConnId(response, key);
                    }
                }
                ResponseResult<T> result = (ResponseResult<T>) GsonUtil.toObject(json, this.mType);
                // Only CODE_SUCCESS is success. Any other code becomes a VolleyError whose message
                // is that code as text; a missing envelope reports "1".
                if (result == null || result.result == null || result.result.code != Constants.CODE_SUCCESS) {
                    int resultCode = 1;
                    if (result != null && result.result != null) {
                        resultCode = result.result.code;
                    }
                    VolleyError volleyError = new VolleyError(String.valueOf(resultCode));
                    responseResult = Response.error(volleyError);
                } else {
                    // The cache entry comes from the response's HTTP caching headers.
                    responseResult = Response.success(result.data, HttpHeaderParser.parseCacheHeaders(response));
                }

            }
        } catch (UnsupportedEncodingException e) {
            ParseError unsupportedEncodingError = new ParseError(e);
            responseResult = Response.error(unsupportedEncodingError);
        } catch (Exception e) { // JsonSyntaxException
            ParseError parseException = new ParseError(e);
            responseResult = Response.error(parseException);
        }

        return responseResult;
    }

    private void setTokenAndConnId(NetworkResponse response, String key) {
        String fieldValue = response.headers.get(key);
        if (StringUtils.isNotEmpty(key) && StringUtils.isNotEmpty(fieldValue)) {
            // The key is matched case-insensitively by prefix.
            if (key.toLowerCase().startsWith("set-cookie")) {
                setConnectId(fieldValue);
            }
        }
    }

    /**
     * Stores the id only while none is saved, so the first one received is kept. For a value of
     * connect.sid=s1; Path=/ the split on ";" yields connect.sid=s1, whose split on "=" gives two
     * parts, and s1 is saved; a part with more than one "=" is skipped.
     */
    private void setConnectId(String fieldValue) {
        if (TextUtils.isEmpty(AppPreference.getConnectId())
                && fieldValue.contains("connect.sid")) {
            String[] values = fieldValue.split(";");
            for (String value : values) {
                if (value.contains("connect.sid")) {
                    String[] Attributes = value.split("=");
                    if (Attributes != null && Attributes.length == 2) {
                        if (StringUtils.isNotEmpty(Attributes[1])) {
                            String userConnectId = Attributes[1];
                            AppPreference.setConnectId(userConnectId);
                        }
                    }
                }
            }
        }
    }
}
