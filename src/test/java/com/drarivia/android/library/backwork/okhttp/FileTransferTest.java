/*
 * Exercises three transfer helpers against the local server: HttpFileRequest downloads into a
 * folder, FileProcessUtil downloads and uploads with progress reports, and HttpUploadFile sends
 * the rest of a file from an offset. Downloads land in a temporary folder that JUnit removes after
 * each test, and uploads are read back from where the server writes them under target/uploads.
 * Callbacks run off the test thread, so results pass through atomic holders and
 * StubServer.waitFor.
 */
package com.drarivia.android.library.backwork.okhttp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.drarivia.android.library.backwork.HttpUploadFile;
import com.drarivia.android.library.backwork.network.HttpFileRequest;
import com.drarivia.android.railfi.StubServer;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Callers of the library's download and upload helpers, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class FileTransferTest {

    @ClassRule
    public static final StubServer SERVER = new StubServer();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Base URL of the files the server offers for download.
     */
    private static final String FILES = "http://127.0.0.1:80/files/";

    private static byte[] content(int size) {
        // Seeding the generator with the size gives the same bytes on every run for a given
        // length.
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        return bytes;
    }

    private static File uploaded(String name) {
        // Where the test expects the server to have written an upload of the given name.
        return new File("target/uploads", name);
    }

    /**
     * Downloads url into folder under name and returns the file the request reports; an error
     * response is turned into an AssertionError.
     */
    private static File fetch(String url, String folder, String name) throws Exception {
        final AtomicReference<File> done = new AtomicReference<>();
        HttpFileRequest request = new HttpFileRequest(url, folder, name) {
            @Override
            protected void onResponse(File file) {
                done.set(file);
            }

            @Override
            protected void onErrorResponse(Exception e) {
                throw new AssertionError(e);
            }
        };
        request.execute(Looper.getMainLooper());
        StubServer.waitFor(() -> done.get() != null);
        return done.get();
    }

    @Test
    public void httpFileRequestDownloadsIntoTheFolder() throws Exception {
        File named = fetch(FILES + "game_2.apk", folder.getRoot().getPath() + "/games", "game.apk");
        // The reported file is the given name inside the given subfolder of the temporary root.
        assertEquals(new File(folder.getRoot(), "games/game.apk"), named);
        assertEquals(4096, named.length());
        // With no name given, the file takes the URL's last part.
        assertEquals(new File(folder.getRoot(), "games/game_2.apk"), fetch(FILES + "game_2.apk", folder.getRoot().getPath() + "/games", null));
    }

    @Test
    public void fileProcessUtilDownloadsAndUploadsWithProgress() throws Exception {
        final File saved = new File(folder.getRoot(), "game_3.apk");
        final AtomicBoolean downloaded = new AtomicBoolean();
        final AtomicReference<long[]> downloadProgress = new AtomicReference<>();
        FileProcessUtil.download(FILES + "game_3.apk", saved, new DefaultProgressListener() {
            @Override
            public void onProgress(long progress, long total, boolean isDone) {
                // Keeps only the latest report, so the check below sees the final one.
                downloadProgress.set(new long[]{progress, total, isDone ? 1 : 0});
            }
        }, new FileProcessUtil.DownloadCallback() {
            public void onFailure(Request request, IOException e) {
                throw new AssertionError(e);
            }

            public void onSuccess(String status, String detail) {
                downloaded.set(true);
            }
        });
        StubServer.waitFor(downloaded::get);
        assertEquals(4096, saved.length());
        // The final report is 4096 of 4096 with the done flag set to 1.
        assertArrayEquals(new long[]{4096, 4096, 1}, downloadProgress.get());

        // A missing file fails and leaves no error page behind.
        final File missing = new File(folder.getRoot(), "missing.bin");
        final AtomicReference<IOException> failure = new AtomicReference<>();
        // No progress listener is passed; only the failure matters.
        FileProcessUtil.download(FILES + "missing.bin", missing, null, new FileProcessUtil.DownloadCallback() {
            public void onFailure(Request request, IOException e) {
                failure.set(e);
            }

            public void onSuccess(String status, String detail) {
            }
        });
        StubServer.waitFor(() -> failure.get() != null);
        // The failed download must not leave a file at the target path.
        assertTrue(!missing.exists());

        // Removes an upload left by an earlier run, so the read-back below sees only this one.
        uploaded("okhttp.bin").delete();
        byte[] body = content(50000);
        final AtomicBoolean sent = new AtomicBoolean();
        final AtomicBoolean lastReportDone = new AtomicBoolean();
        FileProcessUtil.upload("http://127.0.0.1:80/upload?name=okhttp.bin",
                RequestBody.create(MediaType.parse("application/octet-stream"), body),
                new DefaultProgressListener() {
                    @Override
                    public void onProgress(long progress, long total, boolean isDone) {
                        // Set on every report, so it ends true only if the last report is done
                        // with progress equal to total.
                        lastReportDone.set(isDone && progress == total);
                    }
                }, new Callback() {
                    // A failure sets nothing, so it shows up as the wait below timing out.
                    public void onFailure(Call call, IOException e) {
                    }

                    public void onResponse(Call call, Response response) {
                        sent.set(response.isSuccessful());
                    }
                });
        StubServer.waitFor(sent::get);
        assertTrue(lastReportDone.get());
        // The server's copy must match the 50000 bytes sent.
        assertArrayEquals(body, Files.readAllBytes(uploaded("okhttp.bin").toPath()));
    }

    @Test
    public void httpUploadFileSendsTheRestOfAFileFromItsResumePosition() throws Exception {
        uploaded("group-file").delete();
        byte[] body = content(60000);
        File file = folder.newFile("upload.bin");
        Files.write(file.toPath(), body);
        final AtomicBoolean success = new AtomicBoolean();
        final AtomicReference<long[]> last = new AtomicReference<>();
        // Resumes at 1000, so only bytes 1000 to 59999 are sent; the server stores them as
        // group-file.
        new HttpUploadFile().upload(1000, "group", "file", file, "http://127.0.0.1:80/upload",
                new DefaultProgressListener() {
                    @Override
                    public void onProgress(long progress, long total, boolean isDone) {
                        last.set(new long[]{progress, total, isDone ? 1 : 0});
                    }

                    @Override
                    public void onUploadSuccess() {
                        success.set(true);
                    }
                }, "cancelled");
        StubServer.waitFor(success::get);
        // Progress counts the whole file: the last report is 60000 of 60000 and done, though 59000
        // bytes went out.
        assertArrayEquals(new long[]{60000, 60000, 1}, last.get());
        // The stored file equals the body from offset 1000 to its end.
        assertArrayEquals(Arrays.copyOfRange(body, 1000, 60000), Files.readAllBytes(uploaded("group-file").toPath()));
    }
}
