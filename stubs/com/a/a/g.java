// Stands in for the logging facade: logs to android.util.Log and to every registered adapter.
package com.a.a;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class g {
    private static final List<b> adapters = new CopyOnWriteArrayList<>();

    private g() {
    }

    // Registers an adapter.
    public static void a(b adapter) {
        adapters.add(adapter);
    }

    // Logs a DEBUG message without a tag of its own (the adapters' strategies add theirs).
    public static void a(String message) {
        a(Log.DEBUG, null, message);
    }

    public static void a(int priority, String tag, String message) {
        Log.println(priority, tag, message);
        for (b adapter : adapters) {
            adapter.a(priority, tag, message);
        }
    }
}
