package com.drarivia.android.library.backwork.okhttp;

public class DefaultProgressListener implements ProgressListener {
    /**
     * 进度
     *
     * @param progress
     * @param total
     * @param done
     */
    @Override
    public void onProgress(long progress, long total, boolean done) {

    }

    /**
     * 成功
     */
    @Override
    public void onUploadSuccess() {

    }

    /**
     * 完成
     *
     * @param stat
     * @param detail
     */
    @Override
    public void onTaskCompleted(int stat, String detail) {

    }

    /**
     * 失败
     *
     * @param stat
     * @param detail
     */
    @Override
    public void onFailed(int stat, String detail) {

    }
}
