/*
 * Receives transfer progress and outcome: onProgress carries byte counts, while onTaskCompleted
 * and onFailed carry one of the TASKSTAT_ codes with a detail text. DefaultProgressListener
 * implements all four methods as no-ops, and UIProgressListener re-delivers them on the main
 * thread.
 */
package com.drarivia.android.library.backwork.okhttp;

/**
 * UI进度监听
 *
 */
public interface ProgressListener {

    /**
     * 0， 上传成功
     */
    int TASKSTAT_SUCCESS = 0;

    /**
     * 1，上传失败（只包括 网络异常 完成全部上传，但未做确认 ）
     */
    int TASKSTAT_FAILED_UPLOAD = 1;
    /**
     * 2，未开始
     */
    int TASKSTAT_NOSTART = 2;

    /**
     * 3，握手失败
     */
    int TASKSTAT_FAILED_HANDSHAKE = 3;

    /**
     * 4 ，添加文件失败
     */
    int TASKSTAT_FAILED_ADDFILE = 4;

    /**
     * 5 ，上传完成 未ACK成功
     */
    int TASKSTAT_FAILED_COMPLETE = 5;
    /**
     * 6 ，上传失败 mulitpartBody 错误
     */
    int TASKSTAT_FAILED_MULTIPART = 6;

    /**
     * 7 ，解压缩包失败
     */
    int TASKSTAT_FAILED_DEPRESS = 7;

    void onProgress(long bytesWritten, long contentLength, boolean done);

    void onUploadSuccess();

    void onTaskCompleted(int stat, String detail);

    void onFailed(int stat, String detail);

}
