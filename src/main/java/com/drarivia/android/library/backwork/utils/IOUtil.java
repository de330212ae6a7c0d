/*
 * Reads an InputStream fully into a String.
 */
package com.drarivia.android.library.backwork.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class IOUtil {

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String getContent(InputStream in) throws IOException {
        // The finally block closes the stream even when reading or decoding fails.
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // The bytes are decoded only once all are read, so characters split across buffer
            // chunks still decode whole.
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
