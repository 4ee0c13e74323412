/*
 * Writes log text to hour-stamped files on a background looper. HandlerLogger.a turns each call
 * into a Message whose what is the priority and whose obj is the text, and sends it to the given
 * Handler. When that handler is a LogFileHandler, handleMessage runs on its looper's thread and
 * appends the text to the current hour's file. Its constructor first prunes week-old entries from
 * the logs folder.
 */
package com.jalnovio.us.utils.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.a.a.f;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * @describe : 自定义 rizhi
 */
public class HandlerLogger implements f {
    /**
     * Receives every log message; the thread that owns its looper does the file work, so a itself
     * does no disk I/O.
     */
    private final Handler handler;

    HandlerLogger(Handler handler) {
        this.handler = handler;
    }

    /**
     * Only the priority and the text are put into the Message; the tag argument is not passed on,
     * so file naming uses the handler's own tag.
     */
    @Override
    public void a(int priority, String tag, String logMessage) {
        //调用处理器的HandleMessage()方法处理每行日志信息
        handler.sendMessage(handler.obtainMessage(priority, logMessage));
    }

    /**
     * Messages are handled one at a time on its looper, which keeps file appends in order and
     * confines dateHourFormat to that single thread.
     */
    static class LogFileHandler extends Handler {
        private final String baseFilePath;
        private SimpleDateFormat dateHourFormat = new SimpleDateFormat("yyyy-MM-dd_HH", Locale.ENGLISH);

        private String logTag = "Logger";

        LogFileHandler(Looper looper, String logsFolder, String tag) {
            super(looper);
            // Plain concatenation, so logsFolder needs a trailing separator for the yyyy-MM-dd
            // text to become a subfolder. It is computed once, so the day part stays fixed for
            // this handler while the hour in file names keeps advancing.
            baseFilePath = logsFolder + new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
            logTag = tag;
            // Pruning runs only here, once per handler, before any message is handled.
            cleanOldLogs(logsFolder);
        }

        /**
         * Called when the handler receives a message to log into file
         */
        @Override
        public void handleMessage(Message msg) {
            String logMessage = (String) msg.obj;
            // get messages
            File logFile = createLogFile(baseFilePath, logTag);
            FileWriter logWriter = null;
            try {
                // Append mode keeps earlier entries; the text is written exactly as given with no
                // separator added, so each message must carry its own line break.
                logWriter = new FileWriter(logFile, true);
                appendText(logWriter, logMessage);
                logWriter.flush();
                logWriter.close();
            } catch (IOException e) {

                // Close is retried only if the writer was opened; an error during this cleanup is
                // swallowed, so a failed write loses just that message.
                if (logWriter != null) {
                    try {
                        logWriter.flush();
                        logWriter.close();
                    } catch (IOException ignore) {
                    }
                }
            }
        }

        private File createLogFile(String logsPath, String logName) {
            File logDirs = new File(logsPath);
            if (!logDirs.exists()) {
                // Creates the date folder and any missing parents on first use.
                logDirs.mkdirs();
            }
            return new File(logDirs, String.format("%s_%s.log", logName, dateHourFormat.format(new Date())));
        }

        /**
         * Deletes all contents in dirPath recursively if dirPath is a folder
         */
        private synchronized void deleteRecursively(File dir) {
            if (dir == null) {
                return;
            }
            if (!dir.exists()) {
                return;
            }
            // Only directories are removed; a plain file passed in directly stays, while files
            // inside a directory are deleted before the directory itself.
            if (dir.isDirectory()) {
                for (File child : dir.listFiles()) {
                    if (child.isFile()) {
                        child.delete();
                    } else if (child.isDirectory()) {
                        deleteRecursively(child);
                    }
                }
                dir.delete();
            }
        }

        /**
         * Appends text to file
         */
        private void appendText(FileWriter writer, String text) throws IOException {
            writer.append(text);
        }

        /**
         * Clean logs if they span more than one week
         */
        private synchronized void cleanOldLogs(String logsPath) {
            // 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms.
            final long oneWeekMillis = 7L * 24 * 60 * 60 * 1000;
            File logDirs = new File(logsPath);
            if (!logDirs.exists()) {
                return;
            }

            for (File logFolder : logDirs.listFiles()) {
                // Age is measured from each top-level entry's last-modified time, so a folder
                // still being written to stays younger than a week.
                long age = System.currentTimeMillis() - logFolder.lastModified();
                if (age > oneWeekMillis) {
                    deleteRecursively(logFolder);
                }
            }
        }
    }
}
