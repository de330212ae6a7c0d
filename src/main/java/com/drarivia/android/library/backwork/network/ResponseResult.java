/*
 * Generic response envelope: api and version strings, a result code with its message, and the
 * typed data payload.
 */
package com.drarivia.android.library.backwork.network;

public class ResponseResult<T> {

    public String api = "";

    public String version = "";

    public ResultCode result =null;

    public T data;

    public static class ResultCode {
        public String code;
        public String message;
    }

}
