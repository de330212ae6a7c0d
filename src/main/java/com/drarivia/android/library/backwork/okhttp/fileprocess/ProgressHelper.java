/*
 * Static helpers that wrap an OkHttp RequestBody or ResponseBody, together with a
 * ProgressListener, in a ProgressRequestBody or ProgressResponseBody. Each helper only calls the
 * wrapper's constructor and returns the new object, keeping no state of its own.
 */
package com.drarivia.android.library.backwork.okhttp.fileprocess;

import com.drarivia.android.library.backwork.okhttp.ProgressListener;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class ProgressHelper {

    /**
	 * 通过包装ResponseBody生成 ProgressResponseBody
	 */
    public static ProgressResponseBody addProgressResponseListener(ResponseBody body,ProgressListener listener) {
        return new ProgressResponseBody(body, listener);
    }
    
    /**
     * 通过包装RequestBody 生成ProgressRequestBody
     */
    public static ProgressRequestBody addProgressRequestListener(RequestBody body,ProgressListener listener) {
        return new ProgressRequestBody( body, listener);
    }
}
