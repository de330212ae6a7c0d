/*
 * Wraps another RequestBody and passes its content type and length through. writeTo sends the body
 * through a counting sink, so the ProgressListener hears the running byte total after each chunk
 * goes to the real sink, along with a done flag.
 */
package com.drarivia.android.library.backwork.okhttp.fileprocess;

import com.drarivia.android.library.backwork.okhttp.ProgressListener;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** A request body that reports to the listener how much of it has been written. */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private final ProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once before writing; when it is unknown (-1), written never equals it
        // and done stays false.
        final long length = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            private long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                // Bytes are forwarded before they are counted, so each report covers data already
                // passed on.
                super.write(source, byteCount);
                written += byteCount;
                listener.onProgress(written, length, written == length);
            }
        });
        requestBody.writeTo(counting);
        // Without this flush the last buffered bytes would stay in the wrapper, never reach the
        // sink and never be reported.
        counting.flush();
    }
}
