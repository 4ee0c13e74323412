// Stands in for tray's AppPreferences (app-wide key-value store), kept in SharedPreferences.
package net.grandcentrix.tray;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    private final SharedPreferences prefs;

    public AppPreferences(Context context) {
        prefs = context.getSharedPreferences("tray", Context.MODE_PRIVATE);
    }

    // Reads a string.
    public String a(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    // Stores a long.
    public void a(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    // Reads a boolean.
    public boolean a(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    // Stores a string.
    public void b(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    // Stores a boolean.
    public void b(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // Removes a key.
    public void d(String key) {
        prefs.edit().remove(key).apply();
    }
}
