/*
 * Moves ProgressListener callbacks from any thread onto the main thread. Each override packs its
 * arguments into a Message, and UIHandler, bound to the main looper, unpacks it and calls the
 * wrapped listener. Because one handler queues all messages, the wrapped listener sees calls in
 * the order they were made. A null wrapped listener turns every message into a no-op, and
 * onUploadSuccess carries no arguments at all.
 */
package com.drarivia.android.library.backwork.okhttp;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drarivia.android.library.backwork.okhttp.fileprocess.ProgressModel;

/**
 * 实现UI 刷新 进度的监听
 *
 */
public class UIProgressListener extends DefaultProgressListener {

    /**
     * handleMessage treats any code other than failed, success or task-complete as progress, so
     * WHAT_PROGRESS is never compared directly.
     */
    private static final int WHAT_PROGRESS = 1;
    private static final int WHAT_FAILED = 2;
    private static final int WHAT_SUCCESS = 3;
    private static final int WHAT_TASKCOM = 4;
    private Handler mHandler;


    public UIProgressListener(ProgressListener progressListener) {
        mHandler = new UIHandler(Looper.getMainLooper(), progressListener);
    }

    @Override
    public void onProgress(long progress, long total, boolean done) {
        Message message = Message.obtain();
        message.what = WHAT_PROGRESS;
        // A new ProgressModel per call keeps each queued message's values intact, even if more
        // progress arrives before the main thread handles it.
        message.obj = new ProgressModel(progress, total, done);
        mHandler.sendMessage(message);
    }

    @Override
    public void onUploadSuccess() {
        Message message = Message.obtain();
        message.what = WHAT_SUCCESS;
        mHandler.sendMessage(message);
    }

    @Override
    public void onTaskCompleted(int stat, String detail) {
        Message message = Message.obtain();
        message.what = WHAT_TASKCOM;
        // The status code travels in arg1 and the detail text in obj.
        message.arg1 = stat;
        message.obj = detail;
        mHandler.sendMessage(message);
    }

    @Override
    public void onFailed(int stat, String detail) {
        Message message = Message.obtain();
        message.what = WHAT_FAILED;
        message.arg1 = stat;
        message.obj = detail;
        mHandler.sendMessage(message);
    }


    private static class UIHandler extends Handler {

        private final ProgressListener mProgressListener;

        public UIHandler(Looper looper, ProgressListener progressListener) {
            super(looper);
            mProgressListener = progressListener;
        }

        @Override
        public void handleMessage(Message msg) {
            ProgressListener uiProgressRequestListener = mProgressListener;
            if(uiProgressRequestListener == null) {
                return;
            }

            if (msg.what == WHAT_FAILED) {   //失败
                int stat = msg.arg1;
                Object msgObj = msg.obj;
                String failReason = "";
                // A null or non-String obj becomes "", so the listener always receives a non-null
                // reason.
                if (msgObj != null && msgObj instanceof String) {
                    failReason = (String) msgObj;
                }
                uiProgressRequestListener.onFailed(stat, failReason);
            } else if (msg.what == WHAT_SUCCESS) {  //成功
                uiProgressRequestListener.onUploadSuccess();
            } else if(msg.what == WHAT_TASKCOM) {  //任务完成
                int stat = msg.arg1;
                Object msgObj = msg.obj;
                String failReason = "";
                if (msgObj != null && msgObj instanceof String) {
                    failReason = (String) msgObj;
                }
                uiProgressRequestListener.onTaskCompleted(stat, failReason);
            } else {   //进度
                 // Any other code is treated as progress; this cast relies on onProgress having
                 // put a ProgressModel into obj.
                 ProgressModel progressModel = (ProgressModel) msg.obj;
                 uiProgressRequestListener.onProgress(progressModel.getCurrentBytes(), progressModel.getContentLength(), progressModel.isDone());
            }

        }
    }
}
