/*
 * Holds the settings for one network request in public fields. These cover path, host, headers,
 * parameters, login and encryption flags, caching, the retry policy and a status callback.
 */
package com.drarivia.android.library.backwork.network;

import com.android.volley.DefaultRetryPolicy;

import java.util.HashMap;

public class APIRequest {
    public String path;

    public String paramContent;

    public boolean isStringRequest;

    /**
     * 目标网络请求地址
     */
    public String hosts;

    /**
     * 请求头部的参数
     */
    public HashMap<String, String> headers;

    public HashMap<String, String> params;

    /**
     * 是否需要登陆相关信息
     */
    public boolean needLogin;

    /**
     * 是否需要加密
     */
    public boolean encryption;

    /**
     * 是否使用本地数据
     */
    public boolean useLocalMock = false;

    public boolean isBitmap;

    public boolean shouldCache;

    public DefaultRetryPolicy retryPolicy;

    public INetworkStatusResponse mNetworkStatusResponse;

    public String protocol;

    public String requestTag;

    /**
     * New requests start as non-string requests. All other fields keep Java defaults of null or
     * false.
     */
    public APIRequest(String path) {
        this.isStringRequest = false;
        this.path = path;
    }

    /**
     * Builds a Volley policy with a 4000 ms timeout, zero retries and a backoff multiplier of 1.0.
     */
    public static DefaultRetryPolicy newDefaultRetryPolicy(){
        return new DefaultRetryPolicy(4 * 1000, 0, 1.0f);
    }
}
