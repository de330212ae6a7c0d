package com.drarivia.android.library.backwork.okhttp;

import java.io.IOException;
import java.io.OutputStream;

import okio.BufferedSource;

/**
 * IO 工具类
 */
class IOUtil {
    /**
     * The default buffer size to use.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1024 * 8;

    /**
     * copy from input stream to output stream.
     *
     * @param src
     * @param dest
     * @param closeSrcAndDest whether close dest
     * @return
     * @throws IOException
     */
    public static long copy(BufferedSource src, OutputStream dest, boolean closeSrcAndDest)
            throws IOException {
        return copy(src, dest, closeSrcAndDest, new byte[DEFAULT_BUFFER_SIZE]);
    }

    /**
     * @param src
     * @param dest
     * @param closeSrcAndDest   whether close dest
     * @param totalLength       the whole length reported to processListener, -1 if unknown
     * @param processListener
     * @return
     * @throws IOException
     */
    public static long copy(BufferedSource src, OutputStream dest, boolean closeSrcAndDest, long totalLength,
                            ProgressListener processListener)
            throws IOException {
        return copy(src, dest, closeSrcAndDest, new byte[DEFAULT_BUFFER_SIZE], totalLength, processListener);
    }

    public static long copy(BufferedSource src, OutputStream dest, boolean closeSrcAndDest, byte[] buf)
            throws IOException {
        return copy(src, dest, closeSrcAndDest, buf, -1, null);
    }


    /**
     * copy core function .
     * src 总会被关闭；dest 在 closeSrcAndDest 为 true 时关闭，否则成功后 flush
     *
     * @param src
     * @param dest
     * @param closeSrcAndDest
     * @param buf
     * @param totalLength
     * @param processListener
     * @return copied byte size
     * @throws IOException
     */
    public static long copy(BufferedSource src, OutputStream dest, boolean closeSrcAndDest, byte[] buf,
                            long totalLength, ProgressListener processListener)
            throws IOException {
        long length = 0;
        try {
            while (true) {
                int count = src.read(buf); //buf是缓存
                if (count == -1) {
                    break;
                }
                if (count > 0) {
                    length += count;
                    if (processListener != null) {
                        processListener.onProgress(length, totalLength, length == totalLength);
                    }
                    if (dest != null) {
                        dest.write(buf, 0, count);  //最终写入
                    }

                }
            }
            if (dest != null) {
                if (closeSrcAndDest) {
                    dest.close();
                } else {
                    dest.flush();
                }
            }
            src.close();
        } catch (Throwable t) {
            try {
                if (src != null) {
                    src.close();
                }
            } catch (Throwable ignored) {
                //
            }
            if (closeSrcAndDest && dest != null) {
                try {
                    dest.close();
                } catch (Throwable ignored) {
                    //
                }
            }
            throw t;
        }

        return length;
    }

}
