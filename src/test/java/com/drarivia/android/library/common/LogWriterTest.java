/*
 * Checks the log writer through GLogger calls. Lines logged after startLog reach a single file in
 * the given folder, in order, as the tag in brackets followed by the message, and nothing logged
 * after stopLog is written. In dev mode the in-memory log keeps the message and reports whether a
 * given line is the newest. The file check polls rather than reading once, so it tolerates writes
 * that land after the calls return.
 */
package com.drarivia.android.library.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.drarivia.android.library.common.log.GLogger;
import com.drarivia.android.library.common.log.LogWriter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LogWriterTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void loggedLinesReachTheFileUntilTheEndMarker() throws Exception {
        File logs = new File(folder.getRoot(), "logs");
        LogWriter.startLog(logs.getPath());
        GLogger.e("railfi", "first line");
        GLogger.e("railfi", "second line");
        LogWriter.stopLog();
        // Logged after stopLog, so this line must not appear in the file; the last assertion
        // checks for it.
        GLogger.e("railfi", "after the end");

        // Polls every 20 ms for up to 5 s until exactly one file exists and holds the second line.
        // On timeout, text keeps its last read, or stays empty, and the assertions below fail.
        long end = System.currentTimeMillis() + 5000;
        File[] files;
        String text = "";
        while (System.currentTimeMillis() < end) {
            files = logs.listFiles();
            if (files != null && files.length == 1) {
                text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
                if (text.contains("second line")) {
                    break;
                }
            }
            Thread.sleep(20);
        }
        // The tag in brackets directly before the message shows the line format.
        assertTrue(text.contains("[railfi]first line"));
        assertTrue(text.indexOf("first line") < text.indexOf("second line"));
        assertFalse(text.contains("after the end"));
    }

    @Test
    public void devModeKeepsTheNewestMessagesAndTellsWhenOneIsNew() {
        // Cleared first so the dump holds only this test's message, whatever earlier calls left in
        // the static log.
        LogWriter.clearDmLog();
        LogWriter.setDevMode(true);
        GLogger.e("railfi", "kept");
        String[] dumped = LogWriter.dumpDmLog();
        assertEquals(1, dumped.length);
        assertTrue(dumped[0].endsWith("[railfi]kept"));
        // With null nothing has been seen, so the stored message counts as new; passing the newest
        // dumped line gives false.
        assertTrue(LogWriter.hasNewDmLog(null));
        assertFalse(LogWriter.hasNewDmLog(dumped[0]));
        // Dev mode is turned back off so later logging runs without it.
        LogWriter.setDevMode(false);
    }
}
