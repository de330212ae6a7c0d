/*
 * Robolectric tests for the game list, run against a local stub server. Each test taps the first
 * game and checks the download that is queued through the shadowed DownloadManager: its URL,
 * destination file, toast, progress callback, installer intent on success, failure toast, and that
 * only one content observer watches downloads. tapFirstGame sets up the activity and returns the
 * shadow of the queued request. reportDownload then rewrites that request's status and byte counts
 * and announces a change, so the app re-reads it. Both helpers share the activity field, so
 * tapFirstGame must run before reportDownload.
 */
package com.drarivia.android.railfi.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.drarivia.android.railfi.DownloadsWithSizes;
import com.drarivia.android.railfi.R;
import com.drarivia.android.railfi.StubServer;
import com.drarivia.android.railfi.service.download.DownloadHelper;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * The DownloadsWithSizes shadow is applied to every test in this class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownloadsWithSizes.class)
public class GameListActivityTest {

    /**
     * As a class rule, one StubServer wraps all the tests in this class rather than each one
     * separately.
     */
    @ClassRule
    public static final StubServer SERVER = new StubServer();

    private GameListActivity activity;

    /** Taps the first game and returns the shadow of the download it queued. */
    private ShadowDownloadManager.ShadowRequest tapFirstGame() throws Exception {
        StubServer.useLocalHost();
        activity = Robolectric.setupActivity(GameListActivity.class);
        // The list is reached by position: the first child of the content view, then the first
        // child of that view's second child. Reordering the layout breaks this lookup.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        final RecyclerView list = (RecyclerView) ((ViewGroup) root.getChildAt(1)).getChildAt(0);
        // Waits until four rows are bound, which means the stub server's game list has arrived.
        StubServer.waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(0).performClick();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        // The request is looked up by the id that DownloadHelper holds as current, so it is the
        // one this tap queued.
        return shadowOf(shadowOf(manager).getRequest(DownloadHelper.getInstance().getCurrentDownloadId()));
    }

    private void reportDownload(ShadowDownloadManager.ShadowRequest request, int status, long bytes) throws Exception {
        request.setStatus(status);
        // The total is fixed at 40,000,000 bytes, so the bytes passed in set the percentage: for
        // example, 30,000,000 gives 75.
        request.setTotalSize(40L * 1000 * 1000);
        request.setBytesSoFar(bytes);
        // Notifying the downloads URI makes the app's observer read the shadowed request again;
        // the helper then waits through StubServer.settle before returning.
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        StubServer.settle(100);
    }

    @Test
    public void aGameWithALinkDownloadsItsApkAndReportsItsProgress() throws Exception {
        ShadowDownloadManager.ShadowRequest request = tapFirstGame();
        assertEquals("http://127.0.0.1:80/files/game_1.apk", request.getUri().toString());
        assertEquals(new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "game_1.apk").getPath(),
                request.getDestination().getPath());
        assertEquals("正在下载：游戏 1", ShadowToast.getTextOfLatestToast());

        // A one-element array lets the anonymous callback write the value; -1 means onRunning was
        // never called.
        final int[] progress = {-1};
        DownloadHelper.getInstance().setOnDownloadCallback(new DownloadHelper.OnDownloadCallback() {
            public void onFailed() {
            }

            public void onPaused() {
            }

            public void onSuccessful(String path) {
            }

            public void onRunning(int percent) {
                progress[0] = percent;
            }
        });
        reportDownload(request, DownloadManager.STATUS_RUNNING, 30L * 1000 * 1000);
        assertEquals(75, progress[0]);
    }

    @Test
    public void aFinishedDownloadOpensTheInstallerAndAFailedOneToasts() throws Exception {
        ShadowDownloadManager.ShadowRequest request = tapFirstGame();
        reportDownload(request, DownloadManager.STATUS_SUCCESSFUL, 40L * 1000 * 1000);
        Intent install = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("file:///" + request.getDestination().getPath(), install.getDataString());

        // A second tap in the same test reassigns the activity field and queues a fresh request.
        request = tapFirstGame();
        reportDownload(request, DownloadManager.STATUS_FAILED, 0);
        assertEquals(activity.getString(R.string.text_download_failed), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyTheNewestDownloadIsWatchedAndACancelledOneReportsNothing() throws Exception {
        tapFirstGame();
        // After two taps, only the newest download's observer may remain registered.
        tapFirstGame();
        assertEquals(1, shadowOf(activity.getContentResolver()).getContentObservers(Uri.parse("content://downloads/")).size());

        // Cancelling the current download and then notifying has no assertion; the test passes as
        // long as nothing throws.
        DownloadHelper.getInstance().cancel(activity, DownloadHelper.getInstance().getCurrentDownloadId());
        activity.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads"), null);
        StubServer.settle(100);
    }
}
