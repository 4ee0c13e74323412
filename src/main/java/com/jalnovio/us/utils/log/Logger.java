package com.jalnovio.us.utils.log;

import android.util.Log;

import com.a.a.g;

/**
 * Logs through the app's logger (logcat and the log file), tagged with the app's tag.
 */
public class Logger {

    public static void log(String message) {
        g.a(Log.VERBOSE, null, message);
    }

    public static void debug(String message) {
        g.a(Log.DEBUG, null, message);
    }

    public static void info(String message) {
        g.a(Log.INFO, null, message);
    }

    public static void error(String message) {
        g.a(Log.ERROR, null, message);
    }
}
