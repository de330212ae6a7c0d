/*
 * Starts APK downloads through the system DownloadManager and relays their progress to a single
 * callback. download enqueues the request, then swaps in a fresh DownloadObserver on the downloads
 * provider. The observer posts status messages to mHandler, which calls the registered
 * OnDownloadCallback. One shared instance holds the latest download id, observer and callback, so
 * starting a new download stops reports for the previous one.
 */
package com.drarivia.android.railfi.service.download;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.io.File;

public final class DownloadHelper {
    private OnDownloadCallback mOnDownload;
    private DownloadObserver mDownloadObserver;
    private long mCurrentDownloadId;
    /**
     * new Handler() binds to the looper of the thread that creates it. Here that is the thread
     * whose first getInstance call initialises SingletonHolder, so that thread needs a looper, and
     * every callback runs on it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mOnDownload != null) {
                // msg.what carries the DownloadManager status; a pending status arrives with what
                // left unset, matches no case and is dropped. Messages are ignored while no
                // callback is set.
                switch (msg.what) {
                    case DownloadManager.STATUS_FAILED:
                        mOnDownload.onFailed();
                        break;
                    case DownloadManager.STATUS_PAUSED:
                        mOnDownload.onPaused();
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        String path = (String) msg.obj;
                        mOnDownload.onSuccessful(path);
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        mOnDownload.onRunning(msg.arg1);
                        break;
                }
            }
        }
    };

    private DownloadHelper() {
    }

    private static class SingletonHolder {
        private static final DownloadHelper INSTANCE = new DownloadHelper();
    }

    public static DownloadHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void download(Context context, String url, File destination) {
        // 创建下载请求
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 指定下载目录
        request.setDestinationUri(Uri.fromFile(destination));
        request.setMimeType("application/vnd.android.package-archive");
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 将请求加入队列
        mCurrentDownloadId = downloadManager.enqueue(request);
        // Unregistering first keeps two observers from posting to the same handler and callback.
        if (mDownloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
        mDownloadObserver = new DownloadObserver(mHandler, context, mCurrentDownloadId);
        context.getContentResolver().registerContentObserver(
                Uri.parse("content://downloads/"), true, mDownloadObserver);
    }

    /**
     * Removing a download does not unregister the observer; its next query finds no row and
     * reports nothing.
     */
    public void cancel(Context context, long id) {
        DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // 删除下载任务,downloadId为下载的ID,这里为删除一个任务，也可删除多个任务，是一个可变参数
        downloadManager.remove(id);
    }

    public long getCurrentDownloadId() {
        return mCurrentDownloadId;
    }

    /**
     * This is a single slot: setting a new callback replaces the old one, and null silences
     * reports.
     */
    public void setOnDownloadCallback(OnDownloadCallback onDownload) {
        mOnDownload = onDownload;
    }

    public interface OnDownloadCallback {
        void onFailed();

        void onPaused();

        void onSuccessful(String path);

        void onRunning(int progress);
    }

    /**
     * Stops progress reports for the latest download, the only one watched.
     */
    public void onDestroy(Context context) {
        if (mDownloadObserver != null) {
            context.getContentResolver().unregisterContentObserver(mDownloadObserver);
        }
    }
}
