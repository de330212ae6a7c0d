/*
 * Watches one DownloadManager download and reports its state to a handler. Each content change
 * re-queries the download's row, derives a percentage, and sends one message whose what is the
 * status. While running, arg1 holds the progress; on success, obj holds the local file name. After
 * a failed or successful report the observer stays silent.
 */
package com.drarivia.android.railfi.service.download;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Message;

public class DownloadObserver extends ContentObserver {
    public static final int MAX = 100;
    private int mProgress;
    private DownloadManager mDownloadManager;
    private Handler mHandler;
    private Cursor mCursor;
    // downloadId用于从数据库中查询下载信息
    private long mDownloadId;
    private DownloadManager.Query mQuery;
    private boolean mDownloaded = false;

    public DownloadObserver(Handler handler, Context context, long downloadId) {
        // Passing the handler to ContentObserver makes onChange run on that handler's thread.
        super(handler);
        mDownloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        mDownloadId = downloadId;
        mHandler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // mDownloaded latches after a terminal status, so later provider changes, including those
        // for other downloads, neither re-query nor re-report.
        if (!mDownloaded) {
            mQuery = new DownloadManager.Query().setFilterById(mDownloadId);
            mCursor = mDownloadManager.query(mQuery);
            // A removed download has no row left, so there is nothing to report.
            if (!mCursor.moveToFirst()) {
                mCursor.close();
                return;
            }
            int bytesDownloaded = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            int bytesTotal = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            int downloadStatus = mCursor.getInt(mCursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            // Multiplying by 100L does the math in long so large byte counts don't overflow; for
            // example, 512000 of 2048000 bytes gives 51200000 / 2048000 = 25.
            mProgress = (int) ((bytesDownloaded * 100L) / bytesTotal);
            Message msg = mHandler.obtainMessage();
            switch (downloadStatus) {
                case DownloadManager.STATUS_FAILED:
                    msg.what = DownloadManager.STATUS_FAILED;
                    mDownloaded = true;
                    break;
                case DownloadManager.STATUS_PAUSED:
                    msg.what = DownloadManager.STATUS_PAUSED;
                    break;
                // Pending still sends a message, with what left at its default, which
                // DownloadHelper's handler does not match.
                case DownloadManager.STATUS_PENDING:
                    break;
                case DownloadManager.STATUS_RUNNING:
                    msg.what = DownloadManager.STATUS_RUNNING;
                    msg.arg1 = mProgress;
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    msg.what = DownloadManager.STATUS_SUCCESSFUL;
                    msg.obj = mCursor.getString(mCursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    mDownloaded = true;
                    break;
            }
            msg.sendToTarget();
            mCursor.close();
        }
    }
}
