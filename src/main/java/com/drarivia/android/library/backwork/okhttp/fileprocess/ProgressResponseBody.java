/*
 * Wraps a ResponseBody. Its source() builds, once, a buffered counting source over the wrapped
 * source, and reports the running total and the length on every read. The done flag is set when
 * the wrapped source reports end of stream.
 */
package com.drarivia.android.library.backwork.okhttp.fileprocess;

import com.drarivia.android.library.backwork.okhttp.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/** A response body that reports to the listener how much of it has been read. */
public class ProgressResponseBody extends ResponseBody {

    private final ResponseBody responseBody;
    private final ProgressListener listener;
    private BufferedSource source;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // The source is cached, so every caller reads the same stream and the count is not reset.
        if (source == null) {
            source = Okio.buffer(new ForwardingSource(responseBody.source()) {
                private long read;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long count = super.read(sink, byteCount);
                    // The end-of-stream −1 adds nothing to the total.
                    read += count != -1 ? count : 0;
                    // done follows end of stream, not the total, so it also works when
                    // contentLength is −1.
                    listener.onProgress(read, responseBody.contentLength(), count == -1);
                    return count;
                }
            });
        }
        return source;
    }
}
