/*
 * Runs file downloads and uploads on the long-timeout OkHttp client from LibraryBackworkConfig and
 * returns the Call so callers can cancel. download streams the response into saveFile through
 * IOUtil.copy, which reports progress on OkHttp's dispatcher thread, and posts success or failure
 * to the main thread. upload wraps the body with ProgressHelper so the listener sees bytes sent,
 * and hands OkHttp's callbacks straight to the caller on the dispatcher thread.
 */
package com.drarivia.android.library.backwork.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.drarivia.android.library.backwork.LibraryBackworkConfig;
import com.drarivia.android.library.backwork.okhttp.fileprocess.ProgressHelper;
import com.drarivia.android.library.common.StringUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.BufferedSource;

/**
 * 文件处理类 主要 下载 和 上传 方法 封装
 */

public class FileProcessUtil {

    /**
     * 文件下载
     *
     * @param downUrl                  url
     * @param saveFile                 保存文件
     * @param downloadProgressListener 下载监听
     * @param downloadCallback         下载回调
     * @return 返回Call，供取消下载
     */
    public static Call download(final String downUrl, final File saveFile,
                                final ProgressListener downloadProgressListener,
                                final DownloadCallback downloadCallback) {
        // downUrl is not checked before use, so a null or unparsable URL makes the builder throw
        // on the caller's thread instead of reaching a callback.
        Request request = new Request.Builder().url(downUrl).build();
        OkHttpClient okHttpClient = LibraryBackworkConfig.getLongOkHttpClient();
        Call call = okHttpClient.newCall(request);
        Callback responseCallback = new Callback() {

            @Override
            public void onFailure(Call call, final IOException e) {
                Log.e("cxy", "testupdate:error ", e);
                // OkHttp calls back on its dispatcher thread, so outcomes are posted to the main
                // looper; every DownloadCallback call made by download happens on the main thread.
                Handler handler = new Handler(Looper.getMainLooper());
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (downloadCallback != null) {
                            downloadCallback.onFailure(call.request(), e);
                        }
                        if (downloadProgressListener != null) {
                            // Download failures report the TASKSTAT_FAILED_UPLOAD status with the
                            // fixed detail "IOException".
                            downloadProgressListener.onFailed(ProgressListener.TASKSTAT_FAILED_UPLOAD, "IOException");
                        }
                    }
                };
                handler.post(runnable);
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // Any earlier file is removed before writing, so a failed download leaves neither
                // the old copy nor a partial one.
                if (saveFile.exists()) {
                    saveFile.delete();
                }
                try {
                    // An error status carries an error page, not the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("Http connect error,status code =" + response.code());
                    }
                    BufferedSource bufferInputStream = response.body().source();
                    FileOutputStream fileOutputStream = new FileOutputStream(saveFile);
                    // contentLength is -1 when the server does not send it, and then IOUtil.copy
                    // never reports done as true. Both streams are closed by the copy, and
                    // progress calls run on the dispatcher thread unless the listener re-posts
                    // them, as UIProgressListener does.
                    IOUtil.copy(bufferInputStream, fileOutputStream, true, response.body().contentLength(),
                            downloadProgressListener);
                } catch (final IOException e) {
                    // No partial file is left, and the response is released.
                    saveFile.delete();
                    response.close();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            if (downloadCallback != null) {
                                // Here the failure callback gets a null request, unlike a
                                // connection failure, which passes call.request().
                                downloadCallback.onFailure(null, e);
                            }
                            if (downloadProgressListener != null) {
                                downloadProgressListener.onFailed(ProgressListener.TASKSTAT_FAILED_UPLOAD, "IOException");
                            }
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                    // Returning here keeps the success runnable below from being posted after a
                    // failure.
                    return;
                }

                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        if (downloadCallback != null) {
                            // Success is signalled with fixed status and detail strings; the file
                            // is already complete and closed at this point.
                            downloadCallback.onSuccess("success", "success");
                        }
                    }
                };
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(runnable);
            }
        };
        call.enqueue(responseCallback);
        return call;
    }

    /**
     * 文件上传
     *
     * @param url                    上传的服务地址
     * @param requestBody            body（注意 包裹Progress）
     * @param uploadProgressListener 文件上传监听
     * @param callback               回调
     * @return 返回Call，供取消上传
     */
    public static Call upload(String url, RequestBody requestBody,
                              final ProgressListener uploadProgressListener,
                              final Callback callback) {
        // Returns null instead of a Call for an empty URL or a null body, and callback then never
        // fires.
        if (StringUtils.isEmpty(url) || requestBody == null) {
            return null;
        }
        Request request = new Request.Builder().url(url)
                .post(ProgressHelper.addProgressRequestListener(requestBody, uploadProgressListener))
                .build();

        OkHttpClient okHttpClient = LibraryBackworkConfig.getLongOkHttpClient();
        Call call = okHttpClient.newCall(request);

        Callback responseCallback = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // callback is called without a null check, on OkHttp's dispatcher thread rather
                // than the main thread, so UI work must be re-posted by the caller.
                callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(call, response);
            }
        };
        call.enqueue(responseCallback);
        return call;
    }


    /**
     * download calls these only on the main thread. A connection failure passes the original
     * request, while a bad status or a write error passes null.
     */
    public interface DownloadCallback {
        void onFailure(Request request, IOException e);

        void onSuccess(String status, String detail);
    }

}
