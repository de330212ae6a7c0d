package com.drarivia.android.library.common;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

public class FileUtils {

    /** True when the folder exists or could be made. */
    public static boolean checkFolder(String dir) {
        File folder = new File(dir);
        return folder.isDirectory() || folder.mkdirs();
    }

    /** Closes quietly; null is allowed. */
    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException e) {
            // nothing to do
        }
    }
}
