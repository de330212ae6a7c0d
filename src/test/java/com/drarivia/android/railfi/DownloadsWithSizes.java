package com.drarivia.android.railfi;

import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDownloadManager;

/**
 * Test support: Robolectric's DownloadManager, with the query columns a device gives that its
 * cursor lacks (sizes as ints, the local file name), taken from each request's shadow; a removed
 * request has no row.
 */
@Implements(DownloadManager.class)
public class DownloadsWithSizes extends ShadowDownloadManager {

    @Implementation
    @Override
    protected Cursor query(DownloadManager.Query query) {
        MatrixCursor cursor = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR, DownloadManager.COLUMN_TOTAL_SIZE_BYTES,
                DownloadManager.COLUMN_LOCAL_FILENAME});
        for (long id : shadowOf(query).getIds()) {
            if (getRequest(id) == null) {
                continue;
            }
            ShadowRequest request = shadowOf(getRequest(id));
            cursor.addRow(new Object[]{id, request.getStatus(), request.getBytesSoFar(), request.getTotalSize(),
                    request.getDestination().getPath()});
        }
        return cursor;
    }
}
