/*
 * Envelope for each reply: result holds a status code and message, and data holds the typed
 * payload.
 */
package com.drarivia.android.railfi.service;

/**
 * 描述：基础的网络请求数据
 */
public class ResponseResult<T> {

    /**
     * 结果集
     */
    public Result result;
    /**
     * 响应数据
     */
    public T data;

    public static class Result {
        public int code;
        public String message;
    }
}
