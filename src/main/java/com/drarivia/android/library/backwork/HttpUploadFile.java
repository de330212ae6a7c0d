/*
 * Uploads a file as a chunked HTTP POST on a new background thread, optionally resuming from a
 * byte offset, and reports progress and the outcome through a ProgressListener. upload stores the
 * request parameters in an UploadFileRunnable, keeps it in a shared field and starts the thread.
 * cancelUpload forwards to that runnable, which sets a volatile flag that is polled between
 * chunks. The runnable reads the file through a FileChannel in fixed-size buffers and writes each
 * buffer to the connection. After the loop it reads the whole response through getResult, then
 * reports cancellation or success. Every IOException raised along the way becomes an onFailed
 * call, and the finally block closes each resource.
 */
package com.drarivia.android.library.backwork;

import com.drarivia.android.library.backwork.okhttp.ProgressListener;
import com.drarivia.android.library.common.ExceptionUtils;
import com.drarivia.android.library.common.log.GLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.json.JSONException;

public class HttpUploadFile {

    /**
     * Returns before any bytes are sent. Each call replaces uploadFileRunnable, so cancelUpload
     * reaches only the most recent upload.
     */
    public void upload(   long position, String groupId, String fileId,   File uploadFile,    String url,  ProgressListener progressListener, String cancelDesc) throws IOException, JSONException {
        uploadFileRunnable = new UploadFileRunnable(position, groupId, fileId, uploadFile,url,progressListener,cancelDesc);
        Thread th = new Thread(uploadFileRunnable);
        th.start();
    }

    /**
     * Null until the first upload call, so cancelUpload before any upload does nothing.
     */
    UploadFileRunnable uploadFileRunnable = null;
    public void cancelUpload()
    {
        if(uploadFileRunnable != null)
        {
            uploadFileRunnable.cancelUpload();
        }
    }

    /**
     * Static nested class, so each instance carries only its own upload's parameters and cancel
     * flag.
     */
    private static class UploadFileRunnable implements Runnable{
        /**
         * Volatile so that a write from cancelUpload on the caller's thread is seen by the loop
         * condition on the upload thread.
         */
        volatile boolean isCancel  = false;
        private long position;
        private String groupId;
        private String fileId;
        private File uploadFile;
        private String url;

        private String cancelDesc;
        private ProgressListener progressListener;

        public UploadFileRunnable(   long position, String groupId, String fileId,   File uploadFile,    String url,  ProgressListener progressListener, String cancelDesc)
        {

            this.position = position;
            this.groupId = groupId;
            this.fileId = fileId;
            this.uploadFile = uploadFile;
            this.url = url;
            this.progressListener = progressListener;
            this.cancelDesc = cancelDesc;

        }
         public void cancelUpload()
        {
            // The flag is checked only between chunks. The chunk in progress is still sent, the
            // response is still read, and then onFailed(TASKSTAT_FAILED_UPLOAD, cancelDesc) is
            // reported.
            isCancel = true;
        }
        @Override
        public void run() {
            OutputStream fos = null;
            FileInputStream fis  = null;
            HttpURLConnection httpURLConnection = null;
            FileChannel infile= null;


            // For a missing file length() gives 0, and the FileInputStream below then throws
            // FileNotFoundException, which is reported through onFailed.
            long totalLength = uploadFile.length();
            GLogger.e("cxy", "testProgress:totalLength" + totalLength);
            // An out-of-range resume offset restarts from the beginning, for example position 5000
            // on a 4000-byte file becomes 0.
            if (position<0 ||position > totalLength){
                position =0;
            }
            long totalRead = position;
            // Keeps the total passed to onProgress non-zero.
            if (totalLength == 0) {
                totalLength = 1;
            }
            GLogger.e("cxy","newUploadTest:position:"+position+":groudId:"+groupId+":fileId:"+fileId);
            try{
                URL urlObj = new URL(url);
                httpURLConnection  = (HttpURLConnection) urlObj.openConnection();
                httpURLConnection.setRequestMethod("POST");
                httpURLConnection.setDoInput(true);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
                httpURLConnection.setRequestProperty("upload-type", "upload");
                fis = new FileInputStream(uploadFile);
                infile = fis.getChannel();
                // Seeks to the resume offset so only the remaining bytes are sent, while totalRead
                // already counts the skipped part.
                infile.position(position);

                // 80 * 301 = 24080 bytes, used both as the read buffer size and as the HTTP chunk
                // length.
                int length = 80* 301;
                // Timeouts are in milliseconds, and hitting either one throws an IOException that
                // ends in onFailed.
                httpURLConnection.setConnectTimeout(500);
                httpURLConnection.setReadTimeout(2000);
                httpURLConnection.setRequestProperty("groupId", groupId);
                httpURLConnection.setRequestProperty("fileId", fileId);
                httpURLConnection.setDoOutput(true);
                httpURLConnection.setDoInput(true);
                // Chunked streaming sends the body without a Content-Length and without buffering
                // all of it in memory.
                httpURLConnection.setChunkedStreamingMode(length);

                // Opens the connection, so connect failures and timeouts surface here.
                fos = httpURLConnection.getOutputStream();
                ByteBuffer bb;
                bb = ByteBuffer.allocate(length);
                while(infile.position()<infile.size()&& !isCancel){
                    // The last read can return fewer bytes than the buffer holds, so only len
                    // bytes are written and counted.
                    int len= infile.read(bb);
                    fos.write(bb.array(), 0, len);
                    bb.clear();
                    fos.flush();
                    totalRead = totalRead+len;
                    GLogger.e("cxy", ":cxysetProgress:totalRead:" + totalRead + ":totalLength:" + totalLength);
                    // A 50000-byte file sent from 0 gives totals of 24080, 48160 and 50000, and
                    // only the last call passes true.
                    progressListener.onProgress(totalRead , totalLength, totalRead ==  totalLength);

                }
                // Reading the response finishes the request, and this also happens after a cancel.
                InputStream  istr = httpURLConnection.getInputStream();

                // The body is only printed, and its text does not affect which callback is chosen.
                getResult(istr);


            if(isCancel){//上传取消回调
               progressListener.onFailed(ProgressListener.TASKSTAT_FAILED_UPLOAD, cancelDesc);
            }else{
               progressListener.onUploadSuccess();
            }
            } catch (MalformedURLException e) {
                progressListener.onFailed(ProgressListener.TASKSTAT_FAILED_UPLOAD, ExceptionUtils.getStack(e));
            } catch (ProtocolException e) {
                progressListener.onFailed(ProgressListener.TASKSTAT_FAILED_UPLOAD, ExceptionUtils.getStack(e));
            }catch (FileNotFoundException e) {
                progressListener.onFailed(ProgressListener.TASKSTAT_FAILED_UPLOAD, ExceptionUtils.getStack(e));
            }catch (IOException e)
            {
                progressListener.onFailed(ProgressListener.TASKSTAT_FAILED_UPLOAD, ExceptionUtils.getStack(e));
            }
            finally {
                GLogger.e("cxy","newUploadTest:finally:");
                // Each resource is closed in its own try block, so a failed close only logs and
                // does not skip the closes after it.
                if (infile != null) {
                    try {
                        infile.close();
                    }catch (IOException e){
                        GLogger.e("cxy","newUploadTest:position:"+position+":groudId:"+groupId+":fileId:"+fileId);
                    }}

                if (fis != null) {
                    try {
                        fis.close();
                    }catch (IOException e){
                        GLogger.e("cxy","newUploadTest:position:"+position+":groudId:"+groupId+":fileId:"+fileId);
                    }}
                if (fos != null) {
                    try {
                        fos.close();
                    }catch (IOException e){
                        GLogger.e("cxy","newUploadTest:position:"+position+":groudId:"+groupId+":fileId:"+fileId);
                    }}

                if(httpURLConnection != null){
                    httpURLConnection.disconnect();
                }
            }
        }
    }


    /**
     * Reads until end of stream and joins the lines without separators. available() is only an
     * estimate of the buffered bytes, not the body length.
     */
    protected static String getResult(InputStream isr) throws IOException {
        System.out.println("RES len:" + isr.available());
        BufferedReader br = new BufferedReader(new InputStreamReader(isr));
        String line, ret = "";
        while ((line = br.readLine()) != null) {
            ret += line;
        }
        System.out.println("RES:" + ret);
        return ret;
    }
}
