package com.jalnovio.us.utils.logger;

import android.content.Context;
import android.os.HandlerThread;

import com.a.a.f;
import com.jalnovio.us.app.App;

import java.io.File;
import java.util.Locale;

/**
 * Builds the log strategy: each line "time level tag: message" goes to a HandlerLogger that
 * writes it on a background thread into the logs folder of the app's (external) files dir.
 */
public class ShareConfigBuilder {
    private String tag;

    public static ShareConfigBuilder newBuilder() {
        return new ShareConfigBuilder();
    }

    public ShareConfigBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * Log files are named after appName; the writing thread after packageName.
     */
    public f build(String packageName, String appName) {
        Context context = App.getAppContext();
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        HandlerThread thread = new HandlerThread(packageName);
        thread.start();
        HandlerLogger logger = new HandlerLogger(new HandlerLogger.LogFileHandler(thread.getLooper(),
                dir + File.separator + "logs" + File.separator, appName));
        String defaultTag = tag;
        return (priority, tag, message) -> logger.a(priority, tag, String.format(Locale.ENGLISH,
                "%tF %<tT.%<tL %c %s: %s%n", System.currentTimeMillis(), "VDIWEA".charAt(priority - 2),
                tag == null ? defaultTag : tag, message));
    }
}
