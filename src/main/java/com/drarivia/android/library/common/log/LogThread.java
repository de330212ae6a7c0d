package com.drarivia.android.library.common.log;

import com.drarivia.android.library.common.FileUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes the messages that LogWriter queues to a file in the log folder, one a line, until
 * LogWriter.stopLog queues the end marker.
 */
class LogThread extends Thread {

    private static volatile boolean threadRunning = false;
    private final String logFolder;

    LogThread(String logFolder) {
        this.logFolder = logFolder;
    }

    static void setThreadRunning(boolean running) {
        threadRunning = running;
    }

    @Override
    public void run() {
        Writer writer = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);
        try {
            FileUtils.checkFolder(logFolder);
            String name = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + ".log";
            writer = new FileWriter(new File(logFolder, name), true);
            while (true) {
                LogMsg msg = LogWriter.takeLog();
                if ("-E N D-".equals(msg.getLevel())) {
                    break;
                }
                writer.write(format.format(new Date(msg.getTime())) + " " + msg + "\n");
                writer.flush();
            }
        } catch (IOException | InterruptedException e) {
            // the log file can't be written: stop logging
        } finally {
            FileUtils.close(writer);
            LogWriter.clearLog();
        }
    }
}
