/*
 * Downloads a URL to a local file on a new background thread and reports the outcome through
 * abstract callbacks. execute chooses a plain download, or one that posts percentage updates when
 * a positive progress interval is set. Both stop reading once cancel sets a volatile flag. Results
 * travel as Messages through a Handler, whose what codes map to onResponse, onErrorResponse or
 * onProgress on the Handler's Looper thread. With overwriting turned off, an existing file can be
 * kept instead of being downloaded again.
 */
package com.drarivia.android.library.backwork.network;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.drarivia.android.library.common.FileUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public abstract class HttpFileRequest {

    public int DEFAULT_PROGRESS_INTERVAL = 100;

    protected abstract void onResponse(File file);

    protected abstract void onErrorResponse(Exception e);

    protected void onProgress(int progress) {
    }

    /**
     * Read buffer of 8 KiB used by both copy loops.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * Message codes that deliverMessage maps to the three callbacks.
     */
    private static final int MSG_ON_ERROR_RESPONSE = 1;

    private static final int MSG_ON_SUCCESS_RESPONSE = 2;

    private static final int MSG_ON_PROGRESS = 3;

    private String mUrl;

    private String mFilePath;

    private String mFileName;

    private Handler mInternalHandler;

    /**
     * When false, an existing target file is left in place. The progress path also requires its
     * length to match the server's reported size.
     */
    private boolean mOverridable = true;

    /**
     * Volatile because cancel runs on the caller's thread while the worker thread polls the flag
     * in the read loops.
     */
    private volatile boolean mIsCanceled = false;

    /**
     * Zero or less selects the plain download. A positive value is the minimum number of
     * milliseconds between progress messages.
     */
    private int mProgressInterval = 0;

    public HttpFileRequest(String url, String filePath) {
        mUrl = url;
        mFilePath = filePath;
        // The file name is the URL text after the last slash, so a URL ending in /a/b.zip gives
        // b.zip. With no slash, lastIndexOf returns -1 and the whole URL is used.
        mFileName = url.substring(url.lastIndexOf("/") + 1);
    }

    public HttpFileRequest(String url, String filePath, String fileName) {
        mUrl = url;
        mFilePath = filePath;
        mFileName = fileName;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public String getFileName() {
        return mFileName;
    }

    /**
     * Joined with the platform separator. onResponse receives a File built from this path.
     */
    public String getAbsolutePath() {
        return mFilePath + File.separator + mFileName;
    }

    public void setProgressInterval(int progressInterval) {
        mProgressInterval = progressInterval;
    }

    public void setOverridable(boolean overridable) {
        mOverridable = overridable;
    }

    public void execute() {
        execute(null);
    }

    public void cancel() {
        mIsCanceled = true;
    }

    /**
     * The handler is created only on the first call, so a later call with a different Looper still
     * delivers to the first thread. With a null Looper, new Handler() binds to the calling
     * thread's Looper, so that thread must have one.
     */
    public void execute(Looper looper) {
        if (mInternalHandler == null) {
            mInternalHandler = createHandler(looper);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // One Message serves either outcome. Exceptions other than IOException end the
                // thread with no callback. A canceled download still sends the success code, since
                // cancel only stops the read loop.
                Message msg = new Message();
                try {
                    if (mProgressInterval > 0) {
                        downloadWithProgress(mUrl, mFilePath, mFileName);
                    } else {
                        download(mUrl, mFilePath, mFileName);
                    }
                } catch (IOException e) {
                    msg.what = MSG_ON_ERROR_RESPONSE;
                    msg.obj = e;
                    mInternalHandler.sendMessage(msg);
                    return;
                }
                msg.what = MSG_ON_SUCCESS_RESPONSE;
                mInternalHandler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * Ensures the folder exists and requests the URL. Only an HTTP 200 response has its body
     * written to folder/fileName, and any other status becomes an IOException.
     */
    private String download(String url, String downloadFolder,
                            String fileName) throws IOException {
        if (!FileUtils.checkFolder(downloadFolder)) {
            throw new IOException("Create folder(" + downloadFolder + ") failed!");
        }

        URL downloadUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();

        try {
            // setFollowRedirects is a static HttpURLConnection setting, so it applies to every
            // connection created afterwards in the process.
            HttpURLConnection.setFollowRedirects(true);
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                //如果文件名为空，则取url路径中的最后一路径
                if (fileName == null || fileName.isEmpty()) {
                    // The fallback name is also stored in mFileName, so getAbsolutePath and
                    // onResponse point at the same file.
                    fileName = mFileName = url.substring(url.lastIndexOf("/") + 1);
                }

                File downFile = new File(downloadFolder + File.separator + fileName);
                // With overwriting off, an existing file is kept without reading the body, and the
                // finally block still disconnects.
                if (downFile.exists() && !mOverridable) {
                    return fileName;
                }

                downloadFile(downloadFolder, conn, fileName);
            } else {
                throw new IOException("Http connect error,status code =" + statusCode);
            }
        } finally {
            // Runs on success, on the early return and on exceptions alike.
            conn.disconnect();
        }

        return fileName;
    }


    private void downloadFile(String downloadFolder, HttpURLConnection conn, String fileName) throws IOException {
        BufferedInputStream in = null;
        FileOutputStream out = null;
        try {
            in = new BufferedInputStream(conn.getInputStream());
            out = new FileOutputStream(downloadFolder + File.separator + fileName);
            byte[] buffer = new byte[BUFFER_SIZE];
            int len;
            // Cancellation is checked after each read, so the last chunk read is dropped and the
            // partial file stays on disk.
            while ((len = in.read(buffer)) != -1 && !mIsCanceled) {
                out.write(buffer, 0, len);
            }
        } finally {
            // Output is closed before input, and both are closed even when a read or write throws.
            FileUtils.close(out);
            FileUtils.close(in);
        }
    }


    private void downloadWithProgress(String url, String downloadFolder,
                                      String fileName) throws IOException {
        if (!FileUtils.checkFolder(downloadFolder)) {
            throw new IOException("Create folder(" + downloadFolder + ") failed!");
        }

        URL downloadUrl = new URL(url);
        HttpURLConnection conn = (HttpURLConnection) downloadUrl.openConnection();
        try {
            HttpURLConnection.setFollowRedirects(true);
            int statusCode = conn.getResponseCode();
            if (statusCode == HttpURLConnection.HTTP_OK) {
                // getContentLength returns -1 when no length is sent. This path rejects that,
                // because percentages need a total.
                long fileSize = conn.getContentLength();
                if (fileSize < 0) {
                    throw new IOException("Unkonw File Size!");
                }

                //如果文件名为空，则取url路径中的最后一路径
                if (fileName == null || fileName.isEmpty()) {
                    fileName = mFileName = url.substring(url.lastIndexOf("/") + 1);
                }

                File downFile = new File(downloadFolder + File.separator + fileName);
                // An existing file is kept only if its length equals the reported size. A 500-byte
                // file against a 1000-byte response is downloaded again.
                if (downFile.exists() && !mOverridable && (downFile.length() == fileSize)) {
                    return;
                }

                downloadWithProgress(downloadFolder, conn, fileName, fileSize);
            } else {
                throw new IOException("Http connect error,status code =" + statusCode);
            }
        } finally {
            conn.disconnect();
        }
    }

    private void downloadWithProgress(String downloadFolder, HttpURLConnection conn,
                                      String fileName, long fileSize) throws IOException {
        BufferedInputStream in = null;
        FileOutputStream out = null;
        try {
            long time = SystemClock.uptimeMillis();
            in = new BufferedInputStream(conn.getInputStream());
            out = new FileOutputStream(downloadFolder + File.separator + fileName);
            byte[] buffer = new byte[BUFFER_SIZE];
            long sum = 0;
            int len;
            while ((len = in.read(buffer)) != -1 && !mIsCanceled) {
                out.write(buffer, 0, len);
                if (mProgressInterval > 0) {
                    sum += len;
                    long now = SystemClock.uptimeMillis();
                    // Progress is posted at most once per interval, measured with uptimeMillis. No
                    // message is forced at the end, so the last reported rate can be below 100
                    // before onResponse.
                    if (now - time > mProgressInterval) {
                        time = now;
                        // sum * 100 is computed as a long, which avoids int overflow once more
                        // than about 21 MB have been read. 3000 of 12000 bytes gives 25.
                        int rate = (int) (sum * 100 / fileSize);
                        Message msg = new Message();
                        msg.what = MSG_ON_PROGRESS;
                        msg.obj = rate;
                        mInternalHandler.sendMessage(msg);
                    }

                }
            }
        } finally {
            FileUtils.close(out);
            FileUtils.close(in);
        }
    }

    private Handler createHandler(Looper looper) {
        // Both branches override handleMessage the same way and differ only in which Looper they
        // bind to.
        return (looper != null) ? new Handler(looper) {
            @Override
            public void handleMessage(Message msg) {
                deliverMessage(msg);
            }
        } : new Handler() {
            @Override
            public void handleMessage(Message msg) {
                deliverMessage(msg);
            }
        };
    }

    /**
     * Runs on the handler's thread. A success builds the File from getAbsolutePath, which reflects
     * any name derived during the download.
     */
    private void deliverMessage(Message msg) {
        if (msg.what == MSG_ON_SUCCESS_RESPONSE) {
            onResponse(new File(getAbsolutePath()));
        } else if (msg.what == MSG_ON_ERROR_RESPONSE) {
            onErrorResponse((Exception) msg.obj);
        } else if (msg.what == MSG_ON_PROGRESS) {
            onProgress((Integer) msg.obj);
        }
    }

}
